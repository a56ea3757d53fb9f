/*
 * Declares suspending operations to read, look up, save and clear inventory items grouped under an
 * inventory identifier.
 */
package app.inventory3

import kz.soldanor.trinity.inventoryitem.model.InventoryItem

interface InventoryRepository {
    suspend fun getInventoryItems(inventoryId: String): List<InventoryItem>
    suspend fun findInventoryItem(inventoryId: String, productId: String): InventoryItem?
    suspend fun saveInventoryItem(inventoryItem: InventoryItem)
    suspend fun clearInventory(inventoryId: String)
}
