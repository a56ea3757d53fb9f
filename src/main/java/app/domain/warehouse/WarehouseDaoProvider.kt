/*
 * Supplies the WarehouseDao; the repository asks for it again on every call.
 */
package app.domain.warehouse

interface WarehouseDaoProvider {
    fun getWarehouseDao(): WarehouseDao
}
