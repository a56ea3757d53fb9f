package torrolor.usecase

import app.base.UseCase
import app.common.TorroLor
import cashless.payment.TorroLorRepository
import ke.d1_2
import ke.i0_2

class GetTorroLorUseCase(
    private val torroLorLocalGateway: TorroLorRepository,
) : UseCase<GetTorroLorUseCase.Param, TorroLor>() {

    override val userName: i0_2 = d1_2.b()

    /**
     * The result type is non-null, so handling of a missing id rests with getById.
     */
    override suspend fun execute(parameters: Param): TorroLor {
        return torroLorLocalGateway.getById(parameters.torroLorId)
    }

    data class Param(val torroLorId: String)
}
