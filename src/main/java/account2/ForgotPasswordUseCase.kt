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
     * userName hands this IO dispatcher to UseCase.
     */
    private val dispatcher = Dispatchers.IO

    override val userName: CoroutineDispatcher
        get() = dispatcher

    /**
     * The email is passed on as is, with no format or blank check.
     */
    override suspend fun doWork(parameters: Param) {
        accountRemoteGateway.sendResetEmail(parameters.email)
    }
}
