/*
 * Loads one debtor by its string id from the repository, wrapping the id in GetDebtorByIdParams,
 * so callers get either a Debtor or an exception, never null.
 */
package debtor.usecase

import app.base.UseCase
import app.debtor2.Debtor
import debtor.search2.DebtorRepository
import kz.soldanor.trinity.common.model.BaseError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetDebtorById(
    private val debtorLocalGateway: DebtorRepository
) : UseCase<GetDebtorById.GetDebtorByIdParams, Debtor>() {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    override val dispatcher: CoroutineDispatcher = ioDispatcher


    /**
     * The return type is a non-null Debtor: an unknown id throws BaseError.DebtorNotFound.
     */
    override suspend fun doWork(parameters: GetDebtorByIdParams): Debtor {
        return debtorLocalGateway.getDebtorById(parameters.id) ?: throw BaseError.DebtorNotFound
    }

    /**
     * Holds only the id, so two params with the same id are equal as data classes.
     */
    data class GetDebtorByIdParams(val id: String)

}
