/*
 * Dp wraps a Float without allocation; NaN marks Unspecified and positive infinity marks Infinite.
 */
package ui.unit

@JvmInline
value class Dp(val value: Float) : Comparable<Dp> {
    companion object {
        val Hairline = Dp(0f)
        val Infinite = Dp(Float.POSITIVE_INFINITY)
        val Unspecified = Dp(Float.NaN)
    }

    /**
     * Float.compareTo orders NaN above every other value.
     */
    override operator fun compareTo(other: Dp) = value.compareTo(other.value)

    override fun toString() = if (value.isNaN()) "Dp.Unspecified" else "$value.dp"

}
