/*
 * Linear interpolation helpers for floats and ints.
 */
package util.math

import kotlin.math.roundToInt

fun lerp(start: Float, stop: Float, fraction: Float): Float {
    return (1 - fraction) * start + fraction * stop
}

fun lerpInt(start: Int, stop: Int, fraction: Float): Int {
    // Rounds to the nearest int, so lerpInt(0, 10, 0.25f) gives 3 because 2.5 rounds up.
    return start + ((stop - start) * fraction.toDouble()).roundToInt()
}
