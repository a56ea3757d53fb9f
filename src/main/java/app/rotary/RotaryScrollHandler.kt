/*
 * Declares a node contract with a pre-dispatch callback and a main callback for rotary scroll
 * events, each returning a Boolean.
 */
package app.rotary

import androidx.compose.ui.node.DelegatableNode as NodeHandler

interface RotaryScrollHandler : NodeHandler {

    fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean

    fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
