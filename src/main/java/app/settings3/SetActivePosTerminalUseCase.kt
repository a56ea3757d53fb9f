package app.settings3

import app.base.UseCase
import cashless.payment.TorroLorRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Marks one cashless payment entry, identified by its id, as active or inactive.
 */
class SetActivePosTerminalUseCase(
    private val torroLorLocalGateway: TorroLorRepository
) : UseCase<SetActivePosTerminalUseCase.Param, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param) {
        // Only the flag of the given id is passed on.
        torroLorLocalGateway.updateActive(parameters.torroLorId, parameters.isActive)
    }

    data class Param(
        val torroLorId: String,
        val isActive: Boolean
    )
}
