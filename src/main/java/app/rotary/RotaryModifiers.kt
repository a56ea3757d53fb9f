package app.rotary

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.rotary.OnRotaryScrollEventElement

/**
 * Adds a callback to be invoked when a rotary scroll event is received.
 *
 * @param [onRotaryScrollEvent] callback to invoke when rotary event is received.
 */
fun Modifier.rotaryScrollEvent(
    onRotaryScrollEvent: (RotaryScrollEvent) -> Boolean
): Modifier = this.then(OnRotaryScrollEventElement(onRotaryScrollEvent))
