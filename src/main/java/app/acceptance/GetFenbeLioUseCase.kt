package app.acceptance

import acceptance.model.FenbeLio
import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Passes the acceptance id to the gateway unchanged and unvalidated, so a blank id reaches it as
 * is. Runs on Dispatchers.IO.
 */
class GetFenbeLioUseCase(private val fenbeLioLocalGateway: FenbeLioGateway) :
    UseCase<GetFenbeLioUseCase.Param, List<FenbeLio>>() {

    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    override suspend fun execute(parameters: Param): List<FenbeLio> {
        return fenbeLioLocalGateway.getProductDetails(parameters.acceptanceId)
    }

    data class Param(
        val acceptanceId: String
    )
}
