/*
 * Holds one inventory record, with outlet, user and warehouse ids, fact and accounting totals,
 * deviation, status and an editable flag.
 */
package inventory.pdf

import java.math.BigDecimal
import java.util.Date
import kz.soldanor.trinity.inventory.model.InventoryStatus

/**
 * The reason, the three amounts and createDate may be null, so callers must handle their absence.
 */
data class Inventory(
        val id: String,
        val outletId: String,
        val userId: String,
        val externalNumberGUID: String,
        val reason: String?,
        val totalFact: BigDecimal?,
        val totalAccounting: BigDecimal?,
        val deviation: BigDecimal?,
        val createDate: Date?,
        val status: InventoryStatus,
        val isEditable: Boolean,
        val orderNumber: String,
        val warehouseId: String
)
