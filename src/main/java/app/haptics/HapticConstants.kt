package app.haptics

import android.view.HapticFeedbackConstants

/**
 * The platform constants behind HapticTypes: primary is a long press, secondary a text handle
 * move, the same effects HapticFeedbackPerformer plays for them.
 */
internal object HapticConstants {

    val primaryType: Int = HapticFeedbackConstants.LONG_PRESS

    val secondaryType: Int = HapticFeedbackConstants.TEXT_HANDLE_MOVE
}
