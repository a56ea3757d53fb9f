/*
 * Answers view permission synchronously with the flag source's isSupported result, taking no
 * input.
 */
package app.inventory

import app.base.SyncUseCase
import inventory.service.FlagSource
import kotlin.Unit

class IsInventoryViewAllowedUseCase(
    private val inventoryPermissionGateway: FlagSource,
) : SyncUseCase<Unit, Boolean>() {

    override fun doWork(parameters: Unit): Boolean {
        return inventoryPermissionGateway.isSupported()
    }
}
