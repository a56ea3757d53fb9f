/*
 * Streams whether sales are allowed by combining the current user's cashbox with the observed sale
 * permission flag.
 */
package sale

import app.base.SyncUseCase
import cashbox3.GetCurrentUserCashboxAsFlowUseCase
import feature.toggle.ObservableFeatureFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kz.soldanor.trinity.entity.CashboxType

class IsSaleEnabledAsFlowUseCase(
    private val getCurrentUserCashboxAsFlowUseCase: GetCurrentUserCashboxAsFlowUseCase,
    private val salePermissionGateway: ObservableFeatureFlags
) : SyncUseCase<Unit, Flow<Boolean>>() {

    /**
     * combine waits for one value from each source, then emits again whenever either one changes;
     * the result is true only for a non-null SALE cashbox with the flag set.
     */
    override fun execute(parameters: Unit): Flow<Boolean> =
        combine(
            getCurrentUserCashboxAsFlowUseCase(Unit),
            salePermissionGateway.observeEnabled()
        ) { cashbox, salePermission ->
            cashbox?.type == CashboxType.SALE && salePermission
        }
}
