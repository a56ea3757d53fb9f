/*
 * Reports whether the repository has anything matching a ReturnSupplierSearch, returning the
 * repository's Boolean unchanged.
 */
package app.returnsupplierdomain

import app.base.UseCase
import returnsupplier.ReturnSupplierRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.returnsuppliersearch.model.ReturnSupplierSearch

class ReturnSupplierSearchCheckUseCase(private val returnSupplierLocalGateway: ReturnSupplierRepository) :
    UseCase<ReturnSupplierSearch, Boolean>() {

    /**
     * Overrides the base dispatcher with Dispatchers.IO, the pool meant for blocking I/O such as
     * the repository lookup in doWork.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: ReturnSupplierSearch): Boolean {
        return returnSupplierLocalGateway.hasMatchingSearch(parameters)
    }
}
