/*
 * Answers whether any stored posting matches a search by asking the posting repository, with the
 * work run on the IO dispatcher.
 */
package app.posting.domain

import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.posting.model.PostingSearch
import posting4.PostingRepository

data class ExistsPostingsUseCase(
    val postingLocalGateway: PostingRepository
) : UseCase<PostingSearch, Boolean>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * The Boolean from hasPostings is returned unchanged, with no filtering of its own.
     */
    override suspend fun execute(parameters: PostingSearch): Boolean {
        return postingLocalGateway.hasPostings(parameters)
    }

}
