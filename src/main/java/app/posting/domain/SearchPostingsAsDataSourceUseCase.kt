/*
 * Turns a posting search into a paging DataSource.Factory from the posting repository, keyed by
 * Int, so a paged list can load matching postings in pages.
 */
package app.posting.domain

import androidx.paging.DataSource
import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.posting.model.PostingSearch
import posting2.Posting
import posting4.PostingRepository

data class SearchPostingsAsDataSourceUseCase(
    val postingLocalGateway: PostingRepository
) : UseCase<PostingSearch, DataSource.Factory<Int, Posting>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Only the factory is built here on the IO dispatcher, and pages load later when the paging
     * library asks it for data.
     */
    override suspend fun execute(parameters: PostingSearch): DataSource.Factory<Int, Posting> {
        return postingLocalGateway.searchPostings(parameters)
    }

}
