/*
 * Reports whether any catalog products exist by delegating to the repository on Dispatchers.IO.
 * Its parameter type is Unit, so callers pass Unit when invoking it.
 */
package catalog.product2

import app.base.UseCase
import catalog.CatalogProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class HasCatalogProductsUseCase(
    private val catalogProductLocalGateway: CatalogProductRepository,
) : UseCase<Unit, Boolean>() {

	override val dispatcher: CoroutineDispatcher = Dispatchers.IO

	override suspend fun execute(parameters: Unit): Boolean =
		catalogProductLocalGateway.hasCatalogProducts()
}
