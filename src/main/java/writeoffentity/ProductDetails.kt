package writeoffentity

import java.math.BigDecimal
import java.util.Date

/**
 * Row of the writeoff table: the header of one write-off. Dates and the total may be null; the
 * total is stored as thousandths by TypeConverters.
 */
data class ProductDetails(
    val id: String,
    val userId: String,
    val outletId: String,
    val inventoryId: String?,
    val createDate: Date?,
    val operationDate: Date?,
    val purposeCode: String?,
    val comment: String?,
    val totalSum: BigDecimal?,
    val operationNumber: String?,
    val externalId: String,
    val warehouseId: String,
)
