package withdraw.domain

import app.base.UseCase
import app.util.AppPreferences
import cashbox3.GetCurrentUserCashboxUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.entity.CashboxType
import kz.soldanor.trinity.entity.PermissionType
import user.GetCurrentUserUseCase

/**
 * Withdrawal is offered on the same terms as deposit (see IsDepositEnabled): the user holds
 * DEPOSIT_AND_WITHDRAWAL and the current cashbox is a SALE cashbox.
 */
class IsWithdrawEnabled(
    private val preferences: AppPreferences,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getCurrentUserCashboxUseCase: GetCurrentUserCashboxUseCase,
) : UseCase<Unit, Boolean>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Unit): Boolean {
        val currentUser = getCurrentUserUseCase.execute(Unit) ?: return false

        if (preferences.isLoggedIn || !currentUser.permissions.contains(PermissionType.DEPOSIT_AND_WITHDRAWAL)) {
            return false
        }
        return getCurrentUserCashboxUseCase.execute(Unit)?.type == CashboxType.SALE
    }
}
