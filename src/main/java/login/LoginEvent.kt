package login

import androidx.annotation.StringRes

/**
 * One-shot results of LoginViewModel that LoginFragment turns into UI changes.
 */
sealed class LoginEvent {
    /** Login and the post-login setup finished; the login screen closes with RESULT_OK. */
    object Success : LoginEvent()

    /** A message for the user: message when not empty, otherwise the string messageResId. */
    data class ShowMessage(
        val message: String = "",
        @StringRes val messageResId: Int = 0
    ) : LoginEvent()

    /** An input problem shown on the field's layout. */
    data class ShowFieldError(
        val field: LoginViewModel.InputField,
        @StringRes val errorResId: Int
    ) : LoginEvent()
}
