/*
 * Stored row for one inventory item, in which every field after the two ids may be null.
 */
package app.inventory2

import java.math.BigDecimal
import java.util.Date

class InventoryItemEntity(

    val id: String,
    val inventoryId: String,
    val catalogProductId: String?,
    val createDate: Date?,
    val averagePrice: BigDecimal?,
    val countFact: BigDecimal?,
    val countAccounting: BigDecimal?,
    val price: BigDecimal?,
    val totalFact: BigDecimal?,
    val totalAccounting: BigDecimal?,
    val countInMoment: BigDecimal?,
) {

    /**
     * Empty companion object that serves as a target for companion extensions.
     */
    companion object
}
