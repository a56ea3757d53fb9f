package movement.products

import androidx.lifecycle.LiveData
import inventory.movement.MovementProduct

/**
 * Local store of the products of movements, read per movement id.
 */
interface MovementProductLocalGateway {

    fun observeProducts(movementId: String): LiveData<List<MovementProduct>>

    suspend fun saveProducts(products: List<MovementProduct>)
}
