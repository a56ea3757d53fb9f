/*
 * Returns the feature gateway's isVisible answer, with no input, to decide whether editing
 * suppliers is allowed.
 */
package supplier.usecase

import app.base.SyncUseCase
import app.supplier2.FeatureFlags

class CanEditSupplierUseCase(
    private val supplierPermissionGateway: FeatureFlags,
) : SyncUseCase<Unit, Boolean>() {

    override fun doWork(params: Unit): Boolean =
        supplierPermissionGateway.isVisible()
}
