/*
 * Turns stored device binding holders into device detail models, one per holder in input order.
 * The bound device is always converted. Outlet, warehouse and cashbox come from settings, metadata
 * and history, and each stays null when its source is absent.
 */
package app.productdetails.mapper

import devicebinding.db.DeviceBindingHolder
import bindmapper.BindDeviceMapper
import cashbox.CashboxMapper
import mapping.outlet.OutletMapper
import device.BindDeviceDetail
import warehouse.WarehouseMapper

internal object ProductDetailsMapper {
    fun toModels(entities: List<DeviceBindingHolder>): List<BindDeviceDetail> {
        return entities.map {
            BindDeviceDetail(
                device = BindDeviceMapper.toBindDevice(it.bindDeviceEntity),
                outlet = it.deviceSettings?.let { it1 -> OutletMapper.entityToOutlet(it1) },
                warehouse = it.deviceMetadata?.let { it1 -> WarehouseMapper.toModel(it1) },
                cashbox = it.deviceHistory?.let { it1 -> CashboxMapper.entityToCashbox(it1) }
            )
        }
    }
}
