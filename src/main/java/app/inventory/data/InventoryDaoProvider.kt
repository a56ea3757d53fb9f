/*
 * Hands out the InventoryDao whenever a caller asks for it.
 */
package app.inventory.data

interface InventoryDaoProvider {
    fun getInventoryDao(): InventoryDao
}
