/*
 * Maps an integer feedback type to a haptic constant and plays it on the wrapped view: the primary
 * type gives a long-press pulse and the secondary type a text-handle tick.
 */
package app.haptics

import android.view.HapticFeedbackConstants
import android.view.View

class HapticFeedbackPerformer(private val view: View) : HapticFeedback {

    override fun performFeedback(hapticFeedbackType: Int) {
        // A type that matches neither constant falls through and plays nothing.
        when {
            HapticTypes.isSameType(hapticFeedbackType, HapticTypes.primaryType) -> {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }

            HapticTypes.isSameType(hapticFeedbackType, HapticTypes.secondaryType) -> {
                view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
            }
        }
    }
}
