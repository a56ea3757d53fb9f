/*
 * Storage contract for inventory item rows, grouped by inventory id.
 */
package app.inventory2

interface InventoryItemDao {

    fun findItems(inventoryId: String): List<InventoryItemEntity>

    /**
     * Returns null when no row matches both ids.
     */
    fun findItem(inventoryId: String, productId: String): InventoryItemEntity?

    fun deleteItems(inventoryId: String)

    fun insertItem(item: InventoryItemEntity)
}
