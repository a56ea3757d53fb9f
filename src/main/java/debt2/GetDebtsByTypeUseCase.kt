/*
 * Gives callers a Flow of one debtor's debts of a single DebtType. The Param fields are passed
 * unchanged to DebtLocalGateway.observeDebtsByType on the Default dispatcher.
 */
package debt2

import app.base.UseCase
import app.debt.model.Debt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kz.soldanor.trinity.debt.model.DebtType

class GetDebtsByTypeUseCase(
    private val debtLocalGateway: DebtLocalGateway,
) : UseCase<GetDebtsByTypeUseCase.Param, Flow<List<Debt>>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    data class Param(
        val debtorId: String,
        val type: DebtType,
    )

    /**
     * The Flow itself is the result, so the caller must collect it to get any list of debts.
     */
    override suspend fun doWork(parameters: Param): Flow<List<Debt>> {
        return debtLocalGateway.observeDebtsByType(parameters.debtorId, parameters.type)
    }
}
