/*
 * Describes a progress value within a range, with zero current over a zero-width range used as the
 * indeterminate state.
 */
package semantics

data class ProgressBarRangeInfo(
    val current: Float,
    val range: ClosedFloatingPointRange<Float>,
    val steps: Int = 0
) {
    init {
        require(!current.isNaN()) {
            "current must not be NaN"
        }
    }

    companion object {
        val Indeterminate = ProgressBarRangeInfo(current = 0f, range = 0f..0f)
    }
}
