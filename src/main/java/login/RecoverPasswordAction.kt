package login

import androidx.annotation.StringRes

/**
 * One-shot results of RecoverPasswordViewModel for EmailEntryFragment.
 */
sealed class RecoverPasswordAction {

    /** A problem with the entered e-mail: the string messageResId when set, otherwise message. */
    class InputError(
        @StringRes private val messageResId: Int = 0,
        private val message: String = ""
    ) : RecoverPasswordAction() {
        @StringRes
        fun messageResId(): Int = messageResId

        fun message(): String = message
    }

    class ShowToast(@StringRes private val messageResId: Int) : RecoverPasswordAction() {
        @StringRes
        fun messageResId(): Int = messageResId
    }

    /** The request was accepted; the dialog's message is a string resource. */
    class ShowDialog(@StringRes private val message: Int) : RecoverPasswordAction() {
        @StringRes
        fun message(): Int = message
    }
}
