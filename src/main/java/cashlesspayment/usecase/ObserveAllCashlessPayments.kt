/*
 * Wraps the repository's stream of every cashless payment as a use case with no input (Unit).
 */
package cashlesspayment.usecase

import app.base.SyncUseCase
import app.common.CashlessPayment
import cashless.payment.CashlessPaymentRepository
import kotlinx.coroutines.flow.Flow

class ObserveAllCashlessPayments(
    private val cashlessPaymentLocalGateway: CashlessPaymentRepository,
) : SyncUseCase<Unit, Flow<List<CashlessPayment>>>() {

    override fun execute(parameters: Unit): Flow<List<CashlessPayment>> {
        // The repository's Flow is handed back unchanged, with no mapping or filtering.
        return cashlessPaymentLocalGateway.getAll()
    }
}
