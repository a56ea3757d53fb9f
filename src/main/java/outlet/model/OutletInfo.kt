package outlet.model

import app.common.Cashbox
import app.common.Outlet
import app.warehouse.Warehouse

/**
 * Groups one outlet with its lists of cashboxes and warehouses, and either list may be empty.
 */
data class OutletInfo(
    val outlet: Outlet,
    val cashbox: List<Cashbox>,
    val warehouses: List<Warehouse>
)
