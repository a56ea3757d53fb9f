package app.raltelin

import app.base.SyncUseCase
import kotlinx.coroutines.flow.Flow
import kz.soldanor.trinity.torrino.model.TorriNo
import returnsupplier.ReturnSupplierRepository
import raltelin.ReturnSupplierDetail

class ObserveTorriNoUseCase(private val returnSupplierLocalGateway: ReturnSupplierRepository) :
    SyncUseCase<TorriNo, Flow<List<ReturnSupplierDetail>>>() {

    /**
     * Hands back the repository flow uncollected. Each emission is a list of matches for these
     * search parameters.
     */
    override fun execute(parameters: TorriNo): Flow<List<ReturnSupplierDetail>> {
        return returnSupplierLocalGateway.observeSearchResults(parameters)
    }
}
