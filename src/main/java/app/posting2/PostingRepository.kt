/*
 * Implements the posting source over the DAO from PostingDaoProvider. Each method fetches the DAO
 * afresh and forwards its arguments or the fields of a PostingSearch. It then maps the returned
 * entities to Posting through PostingMapper. Single lookups return null when the DAO finds
 * nothing. Searches stay paged and are mapped one page at a time.
 */
package app.posting2

import androidx.paging.DataSource
import app.posting.PostingMapper
import java.util.Date
import kz.soldanor.trinity.posting.model.PostingSearch
import posting4.PostingRepository as PostingSource
import posting2.Posting

class PostingRepository(private val postingDaoProvider: PostingDaoProvider) : PostingSource {

    override suspend fun getPosting(postingId: String): Posting? {
        return postingDaoProvider.getPostingDao().findByPostingId(postingId)?.let { PostingMapper.toPosting(it) }
    }

    override suspend fun getLastPostingDate(warehouseId: String): Date? {
        return postingDaoProvider.getPostingDao().getLastDateByWarehouse(warehouseId)
    }

    override suspend fun getInventoryPosting(inventoryId: String): Posting? {
        return postingDaoProvider.getPostingDao().findByInventoryId(inventoryId)?.let { PostingMapper.toPosting(it) }
    }

    override suspend fun hasPostings(query: PostingSearch): Boolean {
        // Splits the query's date period into separate from and to bounds, while the sum bounds
        // and warehouse pass through as given, possibly null.
        val countPostings = with(query) {
            postingDaoProvider.getPostingDao().countPostings(
                fromCreateDate = createDatePeriod.fromDate,
                toCreateDate = createDatePeriod.toDate,
                fromTotalSum = fromTotalSum,
                toTotalSum = toTotalSum,
                warehouseId = warehouseId
            )
        }
        return countPostings > 0
    }

    override suspend fun searchPostings(query: PostingSearch): DataSource.Factory<Int, Posting> {
        val dataSourceFactory = with(query) {
            postingDaoProvider.getPostingDao().searchPostings(
                fromCreateDate = createDatePeriod.fromDate,
                toCreateDate = createDatePeriod.toDate,
                fromTotalSum = fromTotalSum,
                toTotalSum = toTotalSum,
                warehouseId = warehouseId
            )
        }
        // mapByPage hands each loaded page list to toPostings in one call, so rows are converted
        // as pages load and the paging keys stay unchanged.
        return dataSourceFactory.mapByPage { PostingMapper.toPostings(it) }
    }

    override suspend fun savePosting(posting: Posting) {
        postingDaoProvider.getPostingDao().savePosting(PostingMapper.toEntity(posting))
    }

}
