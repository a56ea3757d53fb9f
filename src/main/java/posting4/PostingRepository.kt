/*
 * Declares suspend access to Posting records. Lookups by posting or inventory id and the latest
 * date for a warehouse have nullable results. A search returns a DataSource.Factory keyed by Int
 * for paged loading.
 */
package posting4

import java.util.Date
import kz.soldanor.trinity.posting.model.PostingSearch
import androidx.paging.DataSource
import posting2.Posting

interface PostingRepository {

    suspend fun getPosting(postingId: String): Posting?

    suspend fun getInventoryPosting(inventoryId: String): Posting?

    suspend fun getLastPostingDate(warehouseId: String): Date?

    suspend fun hasPostings(query: PostingSearch): Boolean

    suspend fun savePosting(posting: Posting)

    suspend fun searchPostings(query: PostingSearch): DataSource.Factory<Int, Posting>

}
