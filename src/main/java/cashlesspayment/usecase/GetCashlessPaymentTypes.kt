/*
 * Returns the active cashless payment types synchronously, through the repository's blocking list
 * call with isActive set to true.
 */
package cashlesspayment.usecase

import app.base.SyncUseCase
import app.common.CashlessPayment
import cashless.payment.CashlessPaymentRepository

class GetCashlessPaymentTypes(
    private val cashlessPaymentLocalGateway: CashlessPaymentRepository,
) : SyncUseCase<Unit, List<CashlessPayment>>() {

    override fun execute(parameters: Unit): List<CashlessPayment> {
        return cashlessPaymentLocalGateway.getAllActiveSync(true)
    }
}
