/*
 * Returns the feature gateway's isEnabled answer, with no input, synchronously.
 */
package supplier.usecase

import app.base.SyncUseCase
import app.supplier2.FeatureFlags

class IsSupplierFeatureEnabledUseCase(
    private val supplierPermissionGateway: FeatureFlags,
) : SyncUseCase<Unit, Boolean>() {

    override fun doWork(params: Unit): Boolean =
        supplierPermissionGateway.isEnabled()
}
