/*
 * Sends a password-reset email request through the account service and turns the reply into either
 * a normal return or a thrown error.
 */
package account

import account2.AccountRemoteGateway
import app.data.CashboxErrorCode
import kz.soldanor.trinity.account.AccountError
import kz.soldanor.trinity.account.data.api.AccountService
import kz.soldanor.trinity.common.model.DataResponse
import kz.soldanor.trinity.common.model.UnknownError

class ForgotPasswordApi(private val service: AccountService) : AccountRemoteGateway {

    override suspend fun sendResetEmail(email: String) {
        service.forgotPasswordAsync(ForgotPasswordRequest(email = email)).let(this::handleResponse)
    }

    private fun handleResponse(response: DataResponse<Boolean>) {
        val err = response.errorResponse
        if (err != null) {
            throw when (err.code) {
                // A validation error code becomes an email error carrying the server text, or an
                // empty message when that text is null.
                CashboxErrorCode.VALIDATION_ERROR.code -> AccountError.Email(err.text ?: "")
                else -> UnknownError()
            }
        } else {
            // With no error, only data exactly true succeeds; false or null data throws
            // UnknownError.
            when (response.data == true) {
                true -> Unit
                else -> throw UnknownError()
            }
        }
    }
}
