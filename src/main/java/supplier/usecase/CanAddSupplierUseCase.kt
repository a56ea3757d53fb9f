/*
 * Returns the feature gateway's isAvailable answer, with no input, to decide whether adding
 * suppliers is allowed.
 */
package supplier.usecase

import app.base.SyncUseCase
import app.supplier2.FeatureFlags

class CanAddSupplierUseCase(
    private val supplierPermissionGateway: FeatureFlags,
) : SyncUseCase<Unit, Boolean>() {

    override fun doWork(params: Unit): Boolean =
        supplierPermissionGateway.isAvailable()
}
