package app.util.math

/**
 * Rounds this double value to the closest integer value.
 * Ties are rounded towards positive infinity.
 * If this value is NaN then [IllegalArgumentException] is thrown.
 * If this value is too large, [Int.MAX_VALUE] will be returned.
 * If this value is too small, [Int.MIN_VALUE] will be returned.
 */
public inline fun Double.roundToInt(): Int {
    if (this.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    // Math.round(Double) returns a Long, so out-of-range values are clamped here first instead of
    // wrapping in toInt(). 3e9 gives Int.MAX_VALUE.
    if (this > Int.MAX_VALUE) return Int.MAX_VALUE
    if (this < Int.MIN_VALUE) return Int.MIN_VALUE
    return Math.round(this).toInt()
}

/**
 * Rounds this float value to the closest integer value.
 * Ties are rounded towards positive infinity.
 * If this value is NaN then [IllegalArgumentException] is thrown.
 * If this value is too large, [Int.MAX_VALUE] will be returned.
 * If this value is too small, [Int.MIN_VALUE] will be returned.
 */
public inline fun Float.roundToInt(): Int {
    if (this.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    // Math.round(Float) already returns an Int that saturates at its bounds, so no clamp is
    // needed.
    return Math.round(this)
}

/**
 * Rounds this double value to the closest long value.
 * Ties are rounded towards positive infinity.
 * If this value is NaN then [IllegalArgumentException] is thrown.
 */
public inline fun Double.roundToLong(): Long {
    if (this.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    // Math.round(Double) saturates at the Long bounds by itself.
    return Math.round(this)
}

/**
 * Rounds this float value to the closest long value.
 * Ties are rounded towards positive infinity.
 * If this value is NaN then [IllegalArgumentException] is thrown.
 * If this value is too large, [Long.MAX_VALUE] will be returned.
 * If this value is too small, [Long.MIN_VALUE] will be returned.
 */
public inline fun Float.roundToLong(): Long = toDouble().roundToLong()
