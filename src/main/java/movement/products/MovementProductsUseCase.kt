package movement.products

import androidx.lifecycle.LiveData
import app.base.SyncUseCase
import inventory.movement.MovementProduct

/**
 * The stored products of one movement; the LiveData re-emits whenever they change.
 */
class MovementProductsUseCase(
    private val movementProductLocalGateway: MovementProductLocalGateway
) : SyncUseCase<MovementProductsUseCase.Param, LiveData<List<MovementProduct>>>() {

    override fun doWork(parameters: Param): LiveData<List<MovementProduct>> =
        movementProductLocalGateway.observeProducts(parameters.movementId)

    data class Param(val movementId: String)
}
