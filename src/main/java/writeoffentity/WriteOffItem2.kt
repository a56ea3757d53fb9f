package writeoffentity

import java.math.BigDecimal

/**
 * Row of the write_off_item table: one product line of the write-off writeoffId.
 */
data class WriteOffItem2(
    val id: String,
    val externalId: String,
    val writeoffId: String,
    val catalogProductId: String,
    val count: BigDecimal,
    val price: BigDecimal,
    val operationNumber: String?,
    val average: BigDecimal?,
)
