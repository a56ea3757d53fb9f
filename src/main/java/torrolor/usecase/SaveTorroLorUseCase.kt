package torrolor.usecase

import app.base.UseCase
import app.common.TorroLor
import cashless.payment.TorroLorRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

class SaveTorroLorUseCase(
    private val torroLorLocalGateway: TorroLorRepository,
) : UseCase<TorroLor, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Takes the TorroLor itself as the parameter, with no Param wrapper, and saves it
     * directly.
     */
    override suspend fun execute(parameters: TorroLor) {
        torroLorLocalGateway.save(parameters)
    }
}
