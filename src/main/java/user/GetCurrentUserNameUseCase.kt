package user

import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Full name of the logged-in user, or null when no user is logged in.
 */
class GetCurrentUserNameUseCase(
    private val getCurrentUserUseCase: GetCurrentUserUseCase
) : UseCase<Unit, String?>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    override suspend fun doWork(parameters: Unit): String? =
        getCurrentUserUseCase.invokeDirectly(Unit)?.fullName
}
