/*
 * Decides whether debtor features are available by checking the permission gateway, then the
 * current user's cashbox, then the app settings unless told to skip them, returning false at the
 * first failed check.
 */
package debtor.usecase

import app.base.UseCase
import kz.soldanor.trinity.entity.CashboxType
import app.settings3.GetSettingsUseCase
import cashbox3.GetCurrentUserCashboxUseCase
import debtor.search2.SearchSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class IsDebtorEnabled(
    private val getSettingsUseCase: GetSettingsUseCase,
    private val debtorPermissionGateway: SearchSettings,
    private val getCurrentUserCashboxUseCase: GetCurrentUserCashboxUseCase
) : UseCase<IsDebtorEnabled.Param, Boolean>() {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    override val dispatcher: CoroutineDispatcher = ioDispatcher

    override suspend fun doWork(parameters: Param): Boolean {
        if (!debtorPermissionGateway.isEnabled()) return false
        val cashbox = getCurrentUserCashboxUseCase.execute(Unit) ?: return false
        val isSale = cashbox.type == CashboxType.SALE
        // With shouldIgnoreSettings true, a SALE cashbox gives true and any other type false, and
        // settings are never read; otherwise a non-sale cashbox returns false before settings are
        // fetched.
        if (parameters.shouldIgnoreSettings) {
            return isSale
        }
        if (!isSale) return false
        return getSettingsUseCase(Unit).isEnabledDebtors
    }

    data class Param(
        val shouldIgnoreSettings: Boolean = false
    )

}
