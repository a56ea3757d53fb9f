/*
 * Returns one debtor's total debt for one ticket as a BigDecimal. It passes both Param ids
 * unchanged to DebtLocalGateway.getTotalDebt on the Default dispatcher.
 */
package debt2

import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.math.BigDecimal

class GetDebtAmountUseCase(
    private val debtLocalGateway: DebtLocalGateway,
) : UseCase<GetDebtAmountUseCase.Param, BigDecimal>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    data class Param(
        val debtorId: String,
        val ticketId: String,
    )

    override suspend fun doWork(parameters: Param): BigDecimal {
        return debtLocalGateway.getTotalDebt(parameters.debtorId, parameters.ticketId)
    }
}
