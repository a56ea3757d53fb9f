/*
 * Holds a movement with nullable source and destination outlets and warehouses, each independently
 * absent.
 */
package app.movement.model

import app.common.Outlet
import kz.soldanor.trinity.movement.model.Movement
import app.warehouse.Warehouse

data class MovementDetail(
    val movement: Movement,
    val outletIdFrom: Outlet?,
    val outletIdTo: Outlet?,
    val warehouseIdFrom: Warehouse?,
    val warehouseIdTo: Warehouse?,
)
