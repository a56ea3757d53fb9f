/*
 * Answers whether catalog products are enabled by returning the injected CatalogItemFlags'
 * isEnabled() value synchronously.
 */
package catalog.product2

import app.base.SyncUseCase
import catalog.CatalogItemFlags

class IsCatalogProductEnabledUseCase(
    private val catalogProductPermissionGateway: CatalogItemFlags
) : SyncUseCase<Unit, Boolean>() {

    override fun doWork(parameters: Unit): Boolean {
        return catalogProductPermissionGateway.isEnabled()
    }
}
