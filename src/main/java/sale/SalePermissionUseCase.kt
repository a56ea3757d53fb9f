/*
 * Reads the sale permission flag once, synchronously, while IsSaleEnabledAsFlowUseCase observes
 * this gateway type continuously.
 */
package sale

import app.base.SyncUseCase
import feature.toggle.ObservableFeatureFlags

class SalePermissionUseCase(
    private val salePermissionGateway: ObservableFeatureFlags
) : SyncUseCase<Unit, Boolean>() {

    override fun execute(parameters: Unit): Boolean = salePermissionGateway.isActive()

}
