/*
 * Storage contract for device binding records, looked up by id or by outlet, warehouse and
 * optional cashbox; lookups return nullable entities, and one query streams changes as a Flow.
 */
package app.device

import kotlinx.coroutines.flow.Flow

interface BindDeviceDao {
    fun insertBindDevice(entity: BindDeviceEntity)

    fun findByOutletAndWarehouse(outletId: String, warehouseId: String): BindDeviceEntity?

    fun findById(id: String): BindDeviceEntity?

    fun findByOutletWarehouseAndCashbox(outletId: String, warehouseId: String, cashboxId: String?): BindDeviceEntity?

    fun observeBindDevice(outletId: String, warehouseId: String, cashboxId: String?): Flow<BindDeviceEntity?>

    fun deleteBindDevice(id: String)
}
