/*
 * Declares the posting storage operations: single lookups, a warehouse's last date, saving, and a
 * filtered paged search with a matching count.
 */
package app.posting2

import androidx.paging.DataSource
import java.math.BigDecimal
import java.util.Date

interface PostingDao {

    fun findByPostingId(id: String): PostingEntity?

    fun getLastDateByWarehouse(warehouseId: String): Date?

    fun findByInventoryId(id: String): PostingEntity?

    fun searchPostings(
        fromCreateDate: Date,
        toCreateDate: Date,
        fromTotalSum: BigDecimal?,
        toTotalSum: BigDecimal?,
        warehouseId: String?
    ): DataSource.Factory<Int, PostingEntity>

    fun savePosting(posting: PostingEntity)

    /**
     * PostingRepository passes this the same filters as searchPostings and treats any result above
     * zero as having postings.
     */
    fun countPostings(
        fromCreateDate: Date,
        toCreateDate: Date,
        fromTotalSum: BigDecimal?,
        toTotalSum: BigDecimal?,
        warehouseId: String?
    ): Long

}
