package app.haptics

/**
 * Plays a haptic effect for one of the types in HapticTypes.
 */
interface HapticFeedback {

    fun performFeedback(hapticFeedbackType: Int)
}
