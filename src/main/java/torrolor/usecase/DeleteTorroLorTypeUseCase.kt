package torrolor.usecase

import app.base.UseCase
import cashless.payment.TorroLorRepository
import ke.d1_2
import ke.i0_2

/**
 * Deletes through the repository by id, passing the id on as given with no checks here.
 */
class DeleteTorroLorTypeUseCase(
    private val torroLorLocalGateway: TorroLorRepository,
) : UseCase<DeleteTorroLorTypeUseCase.Param, Unit>() {

    override val userName: i0_2 = d1_2.b()

    override suspend fun execute(parameters: Param) {
        torroLorLocalGateway.deleteById(parameters.torroLorTypeId)
    }

    data class Param(val torroLorTypeId: String)
}
