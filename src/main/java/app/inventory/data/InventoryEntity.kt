/*
 * Room table row for one inventory count, keyed by a string id and tied to an outlet, user and
 * warehouse; the totals, deviation, status and date are nullable.
 */
package app.inventory.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import kz.soldanor.trinity.inventory.model.InventoryStatus
import java.math.BigDecimal
import java.util.Date

@Entity
data class InventoryEntity(
    @PrimaryKey
    val id: String,
    val outletId: String,
    val userId: String,
    val externalNumberGUID: String?,
    val createDate: Date?,
    val reason: String?,
    val totalFact: BigDecimal?,
    val totalAccounting: BigDecimal?,
    val deviation: BigDecimal?,
    val status: InventoryStatus?,
    val isEditable: Boolean?,
    val orderNumber: String,
    val warehouseId: String
) {
    companion object
}
