package acceptance

import acceptance2.AlveLia
import alvelia.gateway.AlveLiaLocalGateway
import app.base.SyncUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Follows one stored acceptance with its supplier; emits null while no acceptance has this id.
 */
class GetAcceptanceAsFlowUseCase(
    private val alveLiaLocalGateway: AlveLiaLocalGateway
) : SyncUseCase<GetAcceptanceAsFlowUseCase.Param, Flow<AlveLia?>>() {

    override fun doWork(parameters: Param): Flow<AlveLia?> =
        alveLiaLocalGateway.getByIdAsFlow(parameters.acceptanceId)

    data class Param(val acceptanceId: String)
}
