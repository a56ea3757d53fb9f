/*
 * Holds one warehouse record linked to an outlet by its id, with a type, a last change date and a
 * row status that defaults to active.
 */
package app.warehouse

import app.common.RowStatus
import kz.soldanor.trinity.warehouse.domain.model.WarehouseType
import java.util.Date

data class Warehouse(
    val id: String,

    val name: String,

    val externalId: String,

    val outletId: String,

    val type: WarehouseType,

    val changedDate: Date,

    val status: RowStatus = RowStatus.ACTIVE,
)
