package device

import app.common.Cashbox
import app.common.Outlet
import app.warehouse.Warehouse
import device.binding.BindDevice

/**
 * A device binding with the outlet, warehouse and cashbox it points at; each of those is null when
 * it is not stored locally.
 */
data class BindDeviceDetail(
    val device: BindDevice,
    val outlet: Outlet?,
    val warehouse: Warehouse?,
    val cashbox: Cashbox?,
)
