/*
 * Answers whether a catalog product may be created by returning the injected CatalogItemFlags'
 * isSelected() value synchronously.
 */
package catalog.product2

import app.base.SyncUseCase
import catalog.CatalogItemFlags

class CanCreateCatalogProductUseCase(
    private val catalogProductPermissionGateway: CatalogItemFlags
) : SyncUseCase<Unit, Boolean>() {

    override fun doWork(parameters: Unit): Boolean {
        return catalogProductPermissionGateway.isSelected()
    }
}
