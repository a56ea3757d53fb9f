package torrolor.usecase

import app.base.UseCase
import app.common.TorroLor
import cashless.payment.TorroLorRepository
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.BaseError
import kotlinx.coroutines.CoroutineDispatcher

class GetTorroLorUseCase(
    private val torroLorLocalGateway: TorroLorRepository,
) : UseCase<GetTorroLorUseCase.GetParams, TorroLor>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * The result type is non-null, so handling of a missing id rests with getById.
     */
    override suspend fun execute(parameters: GetParams): TorroLor {
        return torroLorLocalGateway.getById(parameters.torroLorId) ?: throw BaseError.TorroLorNotFound
    }

    data class GetParams(val torroLorId: String)
}
