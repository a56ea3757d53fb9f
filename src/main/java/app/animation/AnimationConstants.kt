/*
 * Int-backed value class with a private constructor, limited to two predefined instances.
 */
package app.animation

@JvmInline
value class AnimationConstants private constructor(private val value: Int) {

    companion object {
        val NegativeOne = AnimationConstants(-1)

        private val PositiveOne = AnimationConstants(1)
    }
}
