package acceptance

import acceptance2.AcceptanceDetail
import acceptancedetail.gateway.AcceptanceDetailLocalGateway
import app.base.SyncUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Follows one stored acceptance with its supplier; emits null while no acceptance has this id.
 */
class GetAcceptanceAsFlowUseCase(
    private val acceptanceDetailLocalGateway: AcceptanceDetailLocalGateway
) : SyncUseCase<GetAcceptanceAsFlowUseCase.Param, Flow<AcceptanceDetail?>>() {

    override fun doWork(parameters: Param): Flow<AcceptanceDetail?> =
        acceptanceDetailLocalGateway.getByIdAsFlow(parameters.acceptanceId)

    data class Param(val acceptanceId: String)
}
