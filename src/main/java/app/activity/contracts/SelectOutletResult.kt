/*
 * Values returned from outlet selection, where only cashboxId may be absent.
 */
package app.activity.contracts

import app.common.Outlet

data class SelectOutletResult(
    val outlet: Outlet,
    val cashboxId: String?,
    val warehouseId: String,
    val isSingleOutlet: Boolean
)
