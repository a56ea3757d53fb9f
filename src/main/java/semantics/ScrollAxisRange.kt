/*
 * Holds scroll position and maximum as lambdas, read fresh on each toString call, plus a
 * reverse-scrolling flag.
 */
package semantics

/**
 * The reported scrolling extents.
 */
class ScrollAxisRange(
    val value: () -> Float,
    val maxValue: () -> Float,
    val reverseScrolling: Boolean
) {
    override fun toString(): String {
        return "ScrollAxisRange(value=${value()}, maxValue=${maxValue()}, " +
            "reverseScrolling=$reverseScrolling)"
    }
}
