/*
 * Lists, as a sealed hierarchy, every effect a when expression must handle. Argument-free signals
 * are singleton objects. Cases that carry a payment id, an error message, navigation directions or
 * unbind identifiers are data classes and compare by their fields.
 */
package kz.soldanor.trinity.settings.ui.general

import androidx.navigation.NavDirections
import app.data.ErrorMessage

sealed class GeneralEffect {

    object Idle : GeneralEffect()
    object Loading : GeneralEffect()
    object Dismiss : GeneralEffect()
    object Refresh : GeneralEffect()
    object Back : GeneralEffect()
    object Retry : GeneralEffect()

    data class ShowDeleteQuestionDialog(val cashlessPaymentId: String) : GeneralEffect()

    data class ShowError(val errorMessage: ErrorMessage) : GeneralEffect()

    object Close : GeneralEffect()

    // Created without arguments; the message resource id stays 0.
    class ShowMessage protected constructor() : GeneralEffect() {
        var messageResId: Int = 0
            private set

        /**
         * Equality and hash depend only on messageResId, so two instances both left at 0 are equal
         * and both hash to 0.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShowMessage) return false
            return messageResId == other.messageResId
        }

        override fun hashCode(): Int = messageResId

        override fun toString(): String = "ShowMessage(messageResId=$messageResId)"
    }

    data class ShowScreen(val navDirections: NavDirections) : GeneralEffect()

    object Reset : GeneralEffect()

    data class ShowUnbindScreen(
        val outletIdentificationNumber: String,
        val bindDeviceId: String
    ) : GeneralEffect()
}
