package text.style

import androidx.compose.ui.util.lerp

/**
 * Blends the multipliers linearly, so Subscript to Superscript at fraction 0.5 gives None.
 */
internal fun lerp(start: BaselineShift, stop: BaselineShift, fraction: Float): BaselineShift =
    BaselineShift(lerp(start.multiplier, stop.multiplier, fraction))
