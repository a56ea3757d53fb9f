/*
 * Exposes an acceptance's paid amount as a Flow by passing the identifier from its parameter
 * straight to the local gateway.
 */
package acceptancepayment

import java.math.BigDecimal

import app.base.SyncUseCase

import kotlinx.coroutines.flow.Flow

class GetAcceptancePaymentUseCase (
    private val acceptancePaymentLocalGateway: AcceptancePaymentLocalGateway
) : SyncUseCase<GetAcceptancePaymentUseCase.Param, Flow<BigDecimal>>() {

    override fun doWork(
        parameters: Param
    ): Flow<BigDecimal> {
        // No mapping or filtering happens here, so the flow emits whatever the gateway's
        // observeAcceptanceAmount emits.
        return acceptancePaymentLocalGateway.observeAcceptanceAmount(parameters.acceptanceId)
    }

    data class Param(
        val acceptanceId: String
    )
}
