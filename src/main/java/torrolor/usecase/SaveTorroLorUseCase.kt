package torrolor.usecase

import app.base.UseCase
import app.common.TorroLor
import cashless.payment.TorroLorRepository
import ke.d1_2
import ke.i0_2

class SaveTorroLorUseCase(
    private val torroLorLocalGateway: TorroLorRepository,
) : UseCase<TorroLor, Unit>() {

    override val userName: i0_2 = d1_2.b()

    /**
     * Takes the TorroLor itself as the parameter, with no Param wrapper, and saves it
     * directly.
     */
    override suspend fun execute(parameters: TorroLor) {
        torroLorLocalGateway.save(parameters)
    }
}
