/*
 * Wraps the detail gateway's getById as a use case that runs on the IO dispatcher and returns the
 * acceptance with its supplier and return supplier.
 */
package acceptance2

import acceptancedetail.gateway.AcceptanceDetailLocalGateway
import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Reads one stored acceptance by id; an unknown id gives null.
 */
class GetAcceptanceDetailByIdUseCase(
    private val acceptanceDetailLocalGateway: AcceptanceDetailLocalGateway
) : UseCase<GetAcceptanceDetailByIdUseCase.Params, AcceptanceDetail?>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Returns whatever the gateway gives for the id, unchanged.
     */
    override suspend fun doWork(parameters: Params): AcceptanceDetail? =
        acceptanceDetailLocalGateway.getById(parameters.id)

    data class Params(val id: String)
}
