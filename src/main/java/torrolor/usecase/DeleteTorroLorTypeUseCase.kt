package torrolor.usecase

import app.base.UseCase
import cashless.payment.TorroLorRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Deletes through the repository by id, passing the id on as given with no checks here.
 */
class DeleteTorroLorTypeUseCase(
    private val torroLorLocalGateway: TorroLorRepository,
) : UseCase<DeleteTorroLorTypeUseCase.Param, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param) {
        torroLorLocalGateway.deleteById(parameters.torroLorTypeId)
    }

    data class Param(val torroLorTypeId: String)
}
