/*
 * Answers whether inventory is enabled synchronously with the flag source's isEnabled result,
 * taking no input.
 */
package app.inventory

import app.base.SyncUseCase
import inventory.service.FlagSource
import kotlin.Unit

class IsInventoryEnabledUseCase(
    private val inventoryPermissionGateway: FlagSource,
) : SyncUseCase<Unit, Boolean>() {

    override fun doWork(parameters: Unit): Boolean {
        return inventoryPermissionGateway.isEnabled()
    }
}
