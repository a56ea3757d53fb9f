package user

import app.base.UseCase
import app.common.User
import app.debt.search.DebtSearchState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The logged-in user: the stored user whose id the session holds, or null when the session holds
 * none or no such user is stored.
 */
class GetCurrentUserUseCase(
    private val userLocalGateway: UserLocalGateway,
    private val sessionManager: DebtSearchState
) : UseCase<Unit, User?>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Unit): User? {
        val userId = sessionManager.databaseName
        if (userId.isNullOrEmpty()) return null
        return userLocalGateway.getUser(userId)
    }
}
