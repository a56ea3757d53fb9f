/*
 * Decides whether returning a sale is offered: the feature flag must be enabled and the current
 * user's cashbox must be a sale cashbox.
 */
package sale

import app.base.UseCase
import cashbox3.GetCurrentUserCashboxUseCase
import feature.toggle.FeatureFlags
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.entity.CashboxType

class IsReturnSaleEnabledUseCase(
    private val returnSaleEnabledUseCase: FeatureFlags,
    private val getCurrentUserCashboxUseCase: GetCurrentUserCashboxUseCase,
) : UseCase<Unit, Boolean>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * The cashbox is looked up only when the flag is on; a missing cashbox yields false through
     * the null-safe type check.
     */
    override suspend fun execute(parameters: Unit): Boolean = if (returnSaleEnabledUseCase.isEnabled()) {
        val cashbox = getCurrentUserCashboxUseCase(Unit)
        cashbox?.type == CashboxType.SALE
    } else
        false

}
