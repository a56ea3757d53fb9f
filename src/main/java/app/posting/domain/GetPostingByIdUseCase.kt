/*
 * Looks up one posting by id through the posting repository on the IO dispatcher, giving null when
 * the repository has no match.
 */
package app.posting.domain

import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import posting2.Posting
import posting4.PostingRepository

class GetPostingByIdUseCase(
    private val postingLocalGateway: PostingRepository
) : UseCase<GetPostingByIdUseCase.Param, Posting?>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): Posting? {
        return postingLocalGateway.getPosting(parameters.postingId);
    }

    /**
     * Wraps the single id so the lookup fits the one-parameter UseCase shape.
     */
    data class Param(val postingId: String)

}
