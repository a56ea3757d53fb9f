package app.warehouseitem

/**
 * Supplies the DAO, which WarehouseItemDatabase requests anew on every call.
 */
interface WarehouseItemDaoProvider {
    fun getWarehouseItemDao(): WarehouseItemDao
}
