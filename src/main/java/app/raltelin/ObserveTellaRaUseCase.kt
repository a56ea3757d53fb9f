package app.raltelin

import app.base.SyncUseCase
import kotlinx.coroutines.flow.Flow
import tellara.TellaRaRepository
import raltelin.TellaRaDetail

class ObserveTellaRaUseCase(
    private val localGateway: TellaRaRepository
) : SyncUseCase<ObserveTellaRaUseCase.ObserveTellaRaParams, Flow<TellaRaDetail?>>() {

    data class ObserveTellaRaParams(val tellaRaId: String) {
        /**
         * Prints only the id. The default data class form would name the class.
         */
        override fun toString(): String = "Param(id=$tellaRaId)"
    }

    /**
     * Returns the repository flow without collecting it. Emitted values are nullable, so
     * collectors must handle null.
     */
    override fun execute(parameters: ObserveTellaRaParams): Flow<TellaRaDetail?> {
        return localGateway.observeById(parameters.tellaRaId)
    }
}
