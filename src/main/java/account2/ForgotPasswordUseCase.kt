/*
 * Wraps the reset-email request as a UseCase: doWork passes the email from Param straight to the
 * gateway, and dispatcher reports Dispatchers.IO to the UseCase base.
 */
package account2

import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ForgotPasswordUseCase(
    private val accountRemoteGateway: AccountRemoteGateway
) : UseCase<ForgotPasswordUseCase.Param, Unit>() {

    data class Param(
        val email: String
    )

    /**
     * This IO dispatcher is handed to UseCase.
     */
    private val ioDispatcher = Dispatchers.IO

    override val dispatcher: CoroutineDispatcher
        get() = ioDispatcher

    override suspend fun doWork(parameters: Param) {
        accountRemoteGateway.sendResetEmail(parameters.email)
    }
}
