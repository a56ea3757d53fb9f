/*
 * Stored form of a posting, converted by PostingMapper; inventory, dates, total and operation
 * number may be null.
 */
package app.posting2

import java.math.BigDecimal
import java.util.Date

data class PostingEntity(
    val id: String,
    val externalId: String,
    val userId: String,
    val outletId: String,
    val inventoryId: String?,
    val createDate: Date?,
    val operationDate: Date?,
    val totalSum: BigDecimal?,
    val operationNumber: String?,
    val warehouseId: String
) {
    companion object
}
