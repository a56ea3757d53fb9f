package solnelor

import java.math.BigDecimal

import app.base.SyncUseCase

import kotlinx.coroutines.flow.Flow

class GetSolneLorUseCase (
    private val solneLorLocalGateway: SolneLorLocalGateway
) : SyncUseCase<GetSolneLorUseCase.Param, Flow<BigDecimal>>() {

    /**
     * Only hands back the gateway's flow; values arrive as the caller collects it.
     */
    override fun doWork(
        parameters: Param
    ): Flow<BigDecimal> {
        return solneLorLocalGateway.observeAcceptanceAmount(parameters.acceptanceId)
    }

    data class Param(
        val acceptanceId: String
    )
}
