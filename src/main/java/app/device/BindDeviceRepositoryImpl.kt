/*
 * Implements DeviceRepository over a DAO that is taken from the provider on each call, converting
 * between BindDeviceEntity and BindDevice with BindDeviceMapper. Reads turn a null entity into a
 * null result rather than failing. Writes convert the domain object to an entity first, and
 * deletes pass the id straight through. The suspend methods call the DAO's plain functions
 * directly and add no context switch of their own.
 */
package app.device

import bindmapper.BindDeviceMapper
import device.binding.BindDevice
import devicebinding.DeviceRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BindDeviceRepositoryImpl(
    private val bindDeviceDaoProvider: BindDeviceDaoProvider
) : DeviceRepository {

    override fun observeDevices(
        outletId: String,
        warehouseId: String,
        cashboxId: String?
    ): Flow<BindDevice?> {
        // The mapping runs on each emission, so every DAO update yields either a new BindDevice or
        // null when no record matches.
        return bindDeviceDaoProvider
            .getBindDeviceDao()
            .observeBindDevice(outletId, warehouseId, cashboxId)
            .map { entity ->
                entity?.let {
                    BindDeviceMapper.toBindDevice(it)
                }
            }
    }

    override suspend fun saveDevice(bindDevice: BindDevice) {
        bindDeviceDaoProvider.getBindDeviceDao().insertBindDevice(BindDeviceMapper.toEntity(bindDevice))
    }

    override suspend fun findDevice(id: String): BindDevice? {
        return bindDeviceDaoProvider.getBindDeviceDao().findById(id)?.let {
            BindDeviceMapper.toBindDevice(it)
        }
    }

    /**
     * cashboxId is non-null here although the DAO query accepts null, so this path cannot ask for
     * a record without a cashbox.
     */
    override suspend fun loadDevice(outletId: String, warehouseId: String, cashboxId: String): BindDevice? {
        return bindDeviceDaoProvider.getBindDeviceDao().findByOutletWarehouseAndCashbox(outletId, warehouseId, cashboxId)?.let {
            BindDeviceMapper.toBindDevice(it)
        }
    }

    override suspend fun deleteDevice(id: String) {
        bindDeviceDaoProvider.getBindDeviceDao().deleteBindDevice(id)
    }

    override suspend fun findDeviceByOutlet(
        outletId: String,
        warehouseId: String
    ): BindDevice? {
        return bindDeviceDaoProvider.getBindDeviceDao().findByOutletAndWarehouse(
            outletId = outletId,
            warehouseId = warehouseId
        )?.let {
            BindDeviceMapper.toBindDevice(it)
        }
    }
}
