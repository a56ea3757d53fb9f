/*
 * Ends the session by passing the current debtorId, the jwt stored at login or refresh, to the
 * remote logout.
 */
package auth.usecase

import app.base.UseCase
import app.debt.search.DebtSearchState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class LogoutUseCase(
    private val authRemoteGateway: AuthRepository,
    private val sessionManager: DebtSearchState
) : UseCase<Unit, Unit>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.Default
    override suspend fun doWork(parameters: Unit) {
        // A null debtorId is sent as an empty string, and the call is still made.
        authRemoteGateway.logout(sessionManager.debtorId ?: "")
    }
}
