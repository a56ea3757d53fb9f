/*
 * Fetches a single outlet by its id on Dispatchers.Default, passing through a null result from
 * findById.
 */
package outlet2

import app.base.UseCase
import app.common.Outlet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import posting.data.PostingRepository

class GetOutletUseCase(
    private val outletLocalGateway: PostingRepository,
) : UseCase<GetOutletUseCase.Param, Outlet?>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     * outletId is forwarded unchanged; no trimming or validation happens here.
     */
    data class Param(
        val outletId: String
    )

    override suspend fun execute(parameters: Param): Outlet? {
        val id: String = parameters.outletId
        return outletLocalGateway.findById(id)
    }
}
