/*
 * Hands a MovementSearch filter to the repository and returns its LiveData of movement lists,
 * declaring Dispatchers.IO as the dispatcher.
 */
package app.movement

import androidx.lifecycle.LiveData
import app.base.UseCase
import app.movement.model.MovementDetail
import app.movement.model.MovementSearch
import app.movement2.MovementRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

class GetMovementsUseCase(
    private val movementLocalGateway: MovementRepository
) : UseCase<MovementSearch, LiveData<List<MovementDetail>>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: MovementSearch): LiveData<List<MovementDetail>> {
        // Observers subscribe to the returned LiveData directly, because this use case does no
        // filtering or mapping of its own.
        return movementLocalGateway.observeMovements(parameters)
    }
}
