/*
 * Exposes the repository's stream of active cashless payment entries as a synchronous use case
 * that needs no input. Each execute call asks getAllActiveFlow for a new flow.
 */
package cashlesspayment.usecase

import app.base.SyncUseCase
import app.common.CashlessPayment
import cashless.payment.CashlessPaymentRepository
import kotlinx.coroutines.flow.Flow

class ObserveCashlessPaymentTypes(
    private val cashlessPaymentLocalGateway: CashlessPaymentRepository,
) : SyncUseCase<Unit, Flow<List<CashlessPayment>>>() {

    override fun execute(parameters: Unit): Flow<List<CashlessPayment>> {
        // Calls getAllActiveFlow with true, whereas ObserveAllCashlessPayments uses getAll; keep
        // them distinct.
        return cashlessPaymentLocalGateway.getAllActiveFlow(true)
    }
}
