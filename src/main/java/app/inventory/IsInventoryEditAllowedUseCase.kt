/*
 * Answers edit permission synchronously with the flag source's isAvailable result, taking no
 * input.
 */
package app.inventory

import app.base.SyncUseCase
import inventory.service.FlagSource
import kotlin.Unit

class IsInventoryEditAllowedUseCase(
    private val inventoryPermissionGateway: FlagSource,
) : SyncUseCase<Unit, Boolean>() {

    override fun doWork(parameters: Unit): Boolean {
        return inventoryPermissionGateway.isAvailable()
    }
}
