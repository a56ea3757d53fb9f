package debtor.usecase

import app.base.UseCase
import app.debtor2.Debtor
import debtor.search2.DebtorRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetDebtorById(
    private val debtorLocalGateway: DebtorRepository
) : UseCase<GetDebtorById.Param, Debtor>() {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    override val dispatcher: CoroutineDispatcher = ioDispatcher


    /**
     * The return type is a non-null Debtor, so there is no null path here. What happens for an
     * unknown id depends on the repository.
     */
    override suspend fun doWork(parameters: Param): Debtor {
        return debtorLocalGateway.getDebtorById(parameters.debtorId)
    }

    data class Param(val debtorId: String)

}
