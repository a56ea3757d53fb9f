/*
 * The e-mail is validated locally first, and only a valid address reaches ForgotPasswordUseCase
 * inside launchSafe. Progress is exposed as LiveData that is true only between launchSafe's start
 * and finish. Each outcome goes out as one RecoverPasswordAction through action().
 */
package login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import account2.ForgotPasswordUseCase
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.log.Log
import app.validation.TextValidators
import kz.soldanor.trinity.R
import kz.soldanor.trinity.account.AccountError
import kz.soldanor.trinity.common.model.BaseError

/**
 * Checks the e-mail and asks the server to send password recovery instructions to it.
 */
class RecoverPasswordViewModel(
    private val forgotPasswordUseCase: ForgotPasswordUseCase
) : BaseViewModel() {

    /**
     * Starts false; launchSafe's start sets it true and its finish sets it back to false.
     */
    private val progressState = MutableLiveData(false)
    /**
     * Exposed only as read-only LiveData through action().
     */
    private val actions = SingleLiveEvent<RecoverPasswordAction>()

    fun progress(): LiveData<Boolean> = progressState

    fun action(): LiveData<RecoverPasswordAction> = actions

    /**
     * An invalid address only shows the field error; nothing is sent.
     */
    fun requestPasswordRecovery(email: String) {
        // The check runs before launchSafe, so an invalid address never shows progress or reaches
        // the server.
        if (!TextValidators.getEmailValidator().isValid(email)) {
            actions.value = RecoverPasswordAction.InputError(messageResId = R.string.invalid_email)
            return
        }
        // Errors map as follows: AccountError.Email puts the server's text on the e-mail field,
        // NoInternetError shows the connection toast, and any other error shows the generic retry
        // toast.
        launchSafe(
            start = { progressState.value = true },
            block = {
                forgotPasswordUseCase(ForgotPasswordUseCase.Param(email))
                actions.value = RecoverPasswordAction.ShowDialog(R.string.password_recovery_sent)
            },
            onError = {
                Log.logThrowableWithMessage(it, "Could not request password recovery")
                actions.value = when (it) {
                    // The server's validation text is shown on the e-mail field.
                    is AccountError.Email -> RecoverPasswordAction.InputError(message = it.message)
                    is BaseError.NoInternetError ->
                        RecoverPasswordAction.ShowToast(R.string.check_internet_connection)
                    else -> RecoverPasswordAction.ShowToast(R.string.error_try_again)
                }
            },
            finish = { progressState.value = false }
        )
    }
}
