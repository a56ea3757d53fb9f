package torrolor.usecase

import app.base.UseCase
import app.common.TorroLor
import cashless.payment.TorroLorRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

class GetTorroLorUseCase(
    private val torroLorLocalGateway: TorroLorRepository,
) : UseCase<GetTorroLorUseCase.Param, TorroLor>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * The result type is non-null, so handling of a missing id rests with getById.
     */
    override suspend fun execute(parameters: Param): TorroLor {
        return torroLorLocalGateway.getById(parameters.torroLorId)
    }

    data class Param(val torroLorId: String)
}
