/*
 * One-shot UI commands from the login view model: finish, open code validation, show a message, or
 * mark a field invalid.
 */
package demo.login

import androidx.annotation.StringRes
import app.data.ErrorMessage

sealed class LoginAction {
  object Finish : LoginAction()
  data class ShowValidateScreen(val name: String, val phone: String) : LoginAction()
  data class ShowMessage(val errorMessage: ErrorMessage) : LoginAction()

  data class ShowFieldError(
    val field: DemoLoginViewModel.FormField,
    @StringRes val errorResId: Int
  ) : LoginAction()
}
