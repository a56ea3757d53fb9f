/*
 * Holds a baseline shift as a single Float multiplier. The presets are 0.5 for superscript, -0.5
 * for subscript and 0 for none.
 */
package text.style

inline class BaselineShift(val multiplier: Float) {
    companion object {
        /**
         * Superscript.
         */
        val Superscript: BaselineShift =
            BaselineShift(0.5f)

        /**
         * Subscript.
         */
        val Subscript: BaselineShift =
            BaselineShift(-0.5f)

        /**
         * No Baseline Shift.
         */
        val None: BaselineShift =
            BaselineShift(0f)
    }
}
