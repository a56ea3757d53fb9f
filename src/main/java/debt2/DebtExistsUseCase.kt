/*
 * Answers whether any debt matches a DebtSearch by passing it unchanged to
 * DebtLocalGateway.hasDebt on the Default dispatcher.
 */
package debt2

import app.base.UseCase
import app.debt.model.DebtSearch
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DebtExistsUseCase(
    private val debtLocalGateway: DebtLocalGateway,
) : UseCase<DebtSearch, Boolean>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    override suspend fun doWork(parameters: DebtSearch): Boolean {
        return debtLocalGateway.hasDebt(parameters)
    }
}
