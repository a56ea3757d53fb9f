/*
 * Defines the one-shot events the view model sends to the code screen: a general message, an error
 * bound to an input field, or a request to close the screen.
 */
package demo.login

import androidx.annotation.StringRes
import app.data.ErrorMessage

sealed class ValidateCodeEvent {
    data class ShowMessage(
        val errorMessage: ErrorMessage
    ) : ValidateCodeEvent()

    data class ShowFieldError(
        val field: ValidateCodeViewModel.Field,
        @StringRes
        val errorResId: Int
    ) : ValidateCodeEvent()

    object FinishScreen : ValidateCodeEvent()
}
