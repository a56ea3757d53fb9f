/*
 * Reports on the IO dispatcher whether the repository holds any supplier, returning hasAny
 * unchanged.
 */
package supplier.usecase

import app.base.UseCase
import app.supplier2.SupplierRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class HasLocalSuppliersUseCase(
    private val supplierLocalGateway: SupplierRepository,
) : UseCase<Unit, Boolean>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(params: Unit): Boolean =
        supplierLocalGateway.hasAny()
}
