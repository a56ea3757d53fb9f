/*
 * Implements the movement product gateway over Room: it reads one movement's product lines as
 * LiveData of domain objects and saves domain lines as records.
 */
package app.movement.db

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.catalog.movement.MovementProductMapper
import inventory.movement.MovementProduct
import movement.products.MovementProductLocalGateway

class MovementProductRepository(
    private val movementProductDaoProvider: MovementProductDaoProvider
) : MovementProductLocalGateway {

    /**
     * The DAO is taken from the provider on each call, and the list is converted to domain
     * products again on every emission.
     */
    override fun observeProducts(movementId: String): LiveData<List<MovementProduct>> =
        movementProductDaoProvider.getMovementProductDao()
            .getProductsByMovementId(movementId)
            .map(MovementProductMapper::toMovementProducts)

    override suspend fun saveProducts(products: List<MovementProduct>) {
        movementProductDaoProvider.getMovementProductDao()
            .insertAll(MovementProductMapper.toProductRecords(products))
    }
}
