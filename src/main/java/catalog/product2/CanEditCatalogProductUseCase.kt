/*
 * Answers whether a catalog product may be edited by returning the injected CatalogItemFlags'
 * isVisible() value synchronously.
 */
package catalog.product2

import app.base.SyncUseCase
import catalog.CatalogItemFlags

class CanEditCatalogProductUseCase(
    private val catalogProductPermissionGateway: CatalogItemFlags
) : SyncUseCase<Unit, Boolean>() {

    override fun doWork(parameters: Unit): Boolean {
        return catalogProductPermissionGateway.isVisible()
    }
}
