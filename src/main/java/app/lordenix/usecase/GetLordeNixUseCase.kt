package app.lordenix.usecase

import app.base.UseCase
import app.lordenix.LordeNixRepository
import kz.soldanor.trinity.lordenix.model.LordeNix
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetLordeNixUseCase(
    private val lordeNixLocalGateway: LordeNixRepository,
) : UseCase<GetLordeNixUseCase.Param, LordeNix?>() {


    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Null when no classifier with this external id is stored.
     */
    override suspend fun execute(parameters: Param): LordeNix? =
        lordeNixLocalGateway.findByExternalId(parameters.externalId)

    data class Param(val externalId: String)
}
