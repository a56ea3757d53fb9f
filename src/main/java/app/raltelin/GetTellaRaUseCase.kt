package app.raltelin

import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import tellara.TellaRaRepository
import raltelin.TellaRaDetail

class GetTellaRaUseCase(
    private val tellaRaLocalGateway: TellaRaRepository
) : UseCase<GetTellaRaUseCase.GetTellaRaParams, TellaRaDetail?>() {

    data class GetTellaRaParams(val tellaRaId: String) {
        override fun toString(): String = "Param(id=$tellaRaId)"
    }

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * A missing id gives null rather than an error, so callers must handle null themselves. The
     * lookup runs on Dispatchers.IO.
     */
    override suspend fun doWork(parameters: GetTellaRaParams): TellaRaDetail? {
        return tellaRaLocalGateway.findById(parameters.tellaRaId)
    }
}
