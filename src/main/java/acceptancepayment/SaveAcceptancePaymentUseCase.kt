/*
 * Records a payment and then recomputes the payment status of the related acceptance from the
 * stored paid total.
 */
package acceptancepayment

import acceptance.PaymentStatus

import acceptance.gateway.AcceptanceLocalGateway

import app.base.UseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import app.util.isGreaterOrEqual
import app.util.orZeroScaled

import payment.acceptance.AcceptancePayment

class SaveAcceptancePaymentUseCase (
    private val acceptancePaymentLocalGateway: AcceptancePaymentLocalGateway,
    private val acceptanceLocalGateway: AcceptanceLocalGateway
) : UseCase<AcceptancePayment, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    override suspend fun doWork(parameters: AcceptancePayment) {
        // The save must come first, so the total fetched next already includes this payment.
        acceptancePaymentLocalGateway.saveAcceptancePayment(parameters)

        // The fetched total passes through orZeroScaled before it is compared with the acceptance
        // amount.
        val paidAmount = acceptancePaymentLocalGateway.fetchAcceptanceAmount(parameters.acceptanceId)
            .orZeroScaled()

        // The acceptance counts as paid once the total paid covers its amount
        acceptanceLocalGateway.getById(parameters.acceptanceId)?.let { acceptance ->
            val updatedAcceptance = acceptance.copy(
                paymentStatus = when {
                    // For example, an amount of 100 with 60 paid gives PARTIALLY_PAID, and with
                    // 100 paid gives PAID.
                    paidAmount.isGreaterOrEqual(acceptance.amount) -> PaymentStatus.PAID
                    else -> PaymentStatus.PARTIALLY_PAID
                }
            )
            // The copy with only the new paymentStatus changed is written back through insert.
            acceptanceLocalGateway.insert(updatedAcceptance)
        }
    }
}
