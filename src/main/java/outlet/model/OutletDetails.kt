package outlet.model

import app.common.Outlet
import device.binding.BindDevice

/**
 * Pairs an Outlet with a BindDevice that may be null.
 */
data class OutletDetails(val outlet: Outlet, val bindDevice: BindDevice?)
