/*
 * Returns, for a given ReturnSupplierSearch, the repository's stream of matching return-supplier
 * details, passing the search straight to observeSearchResults.
 */
package app.returnsupplierdomain

import app.base.SyncUseCase
import kotlinx.coroutines.flow.Flow
import kz.soldanor.trinity.returnsuppliersearch.model.ReturnSupplierSearch
import returnsupplier.ReturnSupplierRepository
import returnsupplierdomain.ReturnSupplierDetail

class ObserveReturnSupplierSearchUseCase(private val returnSupplierLocalGateway: ReturnSupplierRepository) :
    SyncUseCase<ReturnSupplierSearch, Flow<List<ReturnSupplierDetail>>>() {

    /**
     * Not a suspend function: it only obtains the Flow, and results arrive when the caller
     * collects it.
     */
    override fun execute(parameters: ReturnSupplierSearch): Flow<List<ReturnSupplierDetail>> {
        return returnSupplierLocalGateway.observeSearchResults(parameters)
    }
}
