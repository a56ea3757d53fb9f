/*
 * Implements the rotary scroll handler as a Compose modifier node that forwards pre and main
 * events to lambdas, which the setters can replace on the existing node.
 */
package app.rotary

import androidx.compose.ui.Modifier

internal class RotaryScrollModifierNode(
    private var onEvent: ((RotaryScrollEvent) -> Boolean)?,
    private var onPreEvent: ((RotaryScrollEvent) -> Boolean)?
) : Modifier.Node(), RotaryScrollHandler {

    /**
     * A null callback returns false.
     */
    override fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean =
        onPreEvent?.invoke(event) ?: false

    override fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean =
        onEvent?.invoke(event) ?: false

    fun setOnEvent(onEvent: ((RotaryScrollEvent) -> Boolean)?) {
        this.onEvent = onEvent
    }

    fun setOnPreEvent(onPreEvent: ((RotaryScrollEvent) -> Boolean)?) {
        this.onPreEvent = onPreEvent
    }
}
