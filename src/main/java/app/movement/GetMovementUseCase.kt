package app.movement

import app.base.UseCase
import app.movement2.MovementRepository
import app.movement.model.MovementDetail
import ke.d1_2
import ke.i0_2

class GetMovementUseCase(
    private val movementLocalGateway: MovementRepository
) : UseCase<GetMovementUseCase.Param, MovementDetail>() {

    override val dispatcher: i0_2 = d1_2.b()

    /**
     * Returns the movement the repository finds for this id; no null or missing-id handling
     * happens here.
     */
    override suspend fun execute(parameters: Param): MovementDetail {
        return movementLocalGateway.getMovement(parameters.movementId)
    }

    data class Param(
        val movementId: String
    )
}
