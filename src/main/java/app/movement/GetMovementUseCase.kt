/*
 * Loads one movement by its id from MovementRepository and passes back the repository's nullable
 * result as is, so an unknown id gives null rather than an error.
 */
package app.movement

import app.base.UseCase
import app.movement2.MovementRepository
import app.movement.model.MovementDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

class GetMovementUseCase(
    private val movementLocalGateway: MovementRepository
) : UseCase<GetMovementUseCase.Param, MovementDetail?>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): MovementDetail? {
        return movementLocalGateway.getMovement(parameters.movementId)
    }

    data class Param(
        val movementId: String
    )
}
