/*
 * Immutable posting item row: string identifiers plus nullable count, total and average held as
 * BigDecimal. The empty companion lets extension functions attach to the type.
 */
package app.posting.data

import java.math.BigDecimal
import java.util.Date

data class PostingItemEntity constructor(
    val id: String,
    val externalId: String,
    val operationNumber: String?,
    val createDate: Date?,
    val postingId: String?,
    val catalogProductId: String?,
    val count: BigDecimal?,
    val total: BigDecimal?,
    val average: BigDecimal?,
) {
    companion object
}
