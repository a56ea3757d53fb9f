package app.raltelin

import app.base.SyncUseCase
import kotlinx.coroutines.flow.Flow
import kz.soldanor.trinity.torrino.model.TorriNo
import tellara.TellaRaRepository
import raltelin.TellaRaDetail

class ObserveTorriNoUseCase(private val tellaRaLocalGateway: TellaRaRepository) :
    SyncUseCase<TorriNo, Flow<List<TellaRaDetail>>>() {

    /**
     * Hands back the repository flow uncollected. Each emission is a list of matches for these
     * search parameters.
     */
    override fun execute(parameters: TorriNo): Flow<List<TellaRaDetail>> {
        return tellaRaLocalGateway.observeSearchResults(parameters)
    }
}
