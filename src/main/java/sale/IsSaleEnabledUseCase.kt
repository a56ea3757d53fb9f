/*
 * Reports whether selling is allowed. The feature flag must be on and the current user's cashbox
 * must be of type SALE. It runs on the default dispatcher.
 */
package sale

import app.base.UseCase
import cashbox3.GetCurrentUserCashboxUseCase
import feature.toggle.ObservableFeatureFlags
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.entity.CashboxType

class IsSaleEnabledUseCase(
    private val salePermissionGateway: ObservableFeatureFlags,
    private val getCurrentUserCashboxUseCase: GetCurrentUserCashboxUseCase
) : UseCase<Unit, Boolean>() {

    override val dispatcher = Dispatchers.Default

    override suspend fun execute(parameters: Unit): Boolean {
        if (!salePermissionGateway.isEnabled()) {
            return false
        }
        // A missing cashbox gives null here, which compares unequal and yields false.
        return getCurrentUserCashboxUseCase(Unit)?.type == CashboxType.SALE
    }
}
