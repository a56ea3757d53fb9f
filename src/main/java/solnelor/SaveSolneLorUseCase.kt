package solnelor

import acceptance.PaymentStatus

import acceptance.gateway.AcceptanceLocalGateway

import app.base.UseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import app.util.isGreaterOrEqual
import app.util.orZeroScaled

import payment.acceptance.SolneLor

class SaveSolneLorUseCase (
    private val solneLorLocalGateway: SolneLorLocalGateway,
    private val acceptanceLocalGateway: AcceptanceLocalGateway
) : UseCase<SolneLor, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    override suspend fun doWork(parameters: SolneLor) {
        // Saving first means the total fetched next already includes this payment.
        solneLorLocalGateway.saveSolneLor(parameters)

        // A missing total is treated as zero before the comparison.
        val paidAmount = solneLorLocalGateway.fetchAcceptanceAmount(parameters.acceptanceId)
            .orZeroScaled()

        // The acceptance counts as paid once the total paid covers its amount
        acceptanceLocalGateway.getById(parameters.acceptanceId)?.let { acceptance ->
            val updatedAcceptance = acceptance.copy(
                paymentStatus = when {
                    // Amount 100 with 60 paid gives PARTIALLY_PAID; 100 or more paid gives PAID.
                    paidAmount.isGreaterOrEqual(acceptance.amount) -> PaymentStatus.PAID
                    else -> PaymentStatus.PARTIALLY_PAID
                }
            )
            // With no acceptance for this id, the payment stays saved and no status changes.
            acceptanceLocalGateway.insert(updatedAcceptance)
        }
    }
}
