package app.raltelin

import app.base.UseCase
import tellara.TellaRaRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.torrino.model.TorriNo

class TorriNoCheckUseCase(private val tellaRaLocalGateway: TellaRaRepository) :
    UseCase<TorriNo, Boolean>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Runs on Dispatchers.IO and only asks the repository whether these search parameters have a
     * match. Nothing is loaded.
     */
    override suspend fun doWork(parameters: TorriNo): Boolean {
        return tellaRaLocalGateway.hasMatchingSearch(parameters)
    }
}
