package user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.SyncUseCase
import app.common.User
import app.debt.search.DebtSearchState

/**
 * Observes the logged-in user (see GetCurrentUserUseCase); emits null when the session holds no
 * user id.
 */
class GetCurrentUserAsFlowUseCase(
    private val userLocalGateway: UserLocalGateway,
    private val sessionManager: DebtSearchState
) : SyncUseCase<Unit, LiveData<User?>>() {

    override fun doWork(parameters: Unit): LiveData<User?> {
        val userId = sessionManager.databaseName
        if (userId.isNullOrEmpty()) return MutableLiveData(null)
        return userLocalGateway.observeUser(userId)
    }
}
