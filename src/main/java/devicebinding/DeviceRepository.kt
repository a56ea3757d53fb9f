/*
 * Declares storage for BindDevice records: a Flow that observes by outlet, warehouse and optional
 * cashbox, lookups by id or by location, and save and delete, all suspending except the Flow.
 */
package devicebinding

import device.binding.BindDevice
import kotlinx.coroutines.flow.Flow

interface DeviceRepository {
    fun observeDevices(
        outletId: String, warehouseId: String, cashboxId: String?
    ): Flow<BindDevice?>

    suspend fun findDevice(id: String): BindDevice?

    suspend fun saveDevice(bindDevice: BindDevice)

    suspend fun deleteDevice(id: String)

    /**
     * Unlike observeDevices, this lookup requires a non-null cashboxId.
     */
    suspend fun loadDevice(
        outletId: String, warehouseId: String, cashboxId: String
    ): BindDevice?

    suspend fun findDeviceByOutlet(
        outletId: String, warehouseId: String
    ): BindDevice?
}
