package app.util.math

/**
 * Returns the sign of this value: -1 for negative values, 0 for zero, and +1 for positive values.
 *
 */
public inline val Int.sign: Int
    get() = when {
        this < 0 -> -1
        this > 0 -> 1
        else -> 0
    }
