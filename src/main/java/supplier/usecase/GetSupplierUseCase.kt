/*
 * Fetches one supplier by id from the repository on the IO dispatcher. The result is nullable, and
 * null is returned as is when the repository yields no supplier.
 */
package supplier.usecase

import app.base.UseCase
import kz.soldanor.trinity.supplier.model.Supplier
import app.supplier2.SupplierRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetSupplierUseCase(
    private val supplierLocalGateway: SupplierRepository,
) : UseCase<GetSupplierUseCase.Param, Supplier?>() {

    data class Param(val id: String)

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(params: Param): Supplier? =
        supplierLocalGateway.getById(params.id)
}
