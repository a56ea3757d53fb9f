/*
 * Holds one posting line: product, count, amount, average, creation date and operation number,
 * mostly nullable.
 */
package posting

import java.math.BigDecimal
import java.util.Date

data class PostingItem(
    val id: String,
    val externalId: String,
    val postingId: String?,
    val catalogProductId: String?,
    val count: BigDecimal?,
    val amount: BigDecimal?,
    val average: BigDecimal?,
    val createDate: Date?,
    val operationNumber: String?
)
