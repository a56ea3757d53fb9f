/*
 * Decides whether the deposit action is offered, by checking the current user, a preferences flag
 * and the user's cashbox type.
 */
package deposit.domain

import app.base.UseCase
import app.util.AppPreferences
import cashbox3.GetCurrentUserCashboxUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.entity.CashboxType
import kz.soldanor.trinity.entity.PermissionType
import user.GetCurrentUserUseCase

class IsDepositEnabled(
    private val preferences: AppPreferences,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getCurrentUserCashboxUseCase: GetCurrentUserCashboxUseCase,
) : UseCase<Unit, Boolean>() {
    /**
     * Runs on the IO dispatcher for the nested use-case calls.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Unit): Boolean {
        // With no current user, deposits are off.
        val currentUser = getCurrentUserUseCase.execute(Unit) ?: return false

        // Returns false while preferences.isLoggedIn is true or the user lacks
        // DEPOSIT_AND_WITHDRAWAL.
        if (preferences.isLoggedIn || !currentUser.permissions.contains(PermissionType.DEPOSIT_AND_WITHDRAWAL)) {
            return false
        }
        // A missing cashbox gives null, which is not SALE, so only a SALE cashbox yields true.
        val isSaleCashbox = getCurrentUserCashboxUseCase.execute(Unit)?.type == CashboxType.SALE

        return isSaleCashbox
    }
}
