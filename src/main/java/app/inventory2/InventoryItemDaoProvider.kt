/*
 * Supplies the inventory item DAO, which the repository fetches again on every call.
 */
package app.inventory2

interface InventoryItemDaoProvider {

    fun getInventoryItemDao(): InventoryItemDao
}
