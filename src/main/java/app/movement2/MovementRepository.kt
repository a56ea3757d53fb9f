/*
 * Declares suspend operations for movements: reading the server date, saving a Movement, looking
 * one up by id, and observing search results as LiveData.
 */
package app.movement2

import androidx.lifecycle.LiveData
import app.movement.model.MovementDetail
import app.movement.model.MovementSearch
import java.util.Date
import kz.soldanor.trinity.movement.model.Movement

interface MovementRepository {
    suspend fun getServerDate(): Date

    suspend fun saveMovement(movement: Movement)

    suspend fun observeMovements(query: MovementSearch): LiveData<List<MovementDetail>>

    /**
     * The result is nullable, so callers must handle an id with no matching movement.
     */
    suspend fun getMovement(id: String): MovementDetail?

}
