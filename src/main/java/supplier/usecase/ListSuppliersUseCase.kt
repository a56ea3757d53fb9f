/*
 * Searches suppliers on the IO dispatcher and returns a single list, not an observable one. The
 * one query string is passed as both the BIN and the name argument.
 */
package supplier.usecase

import app.base.UseCase
import kz.soldanor.trinity.supplier.model.Supplier
import app.supplier2.SupplierRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ListSuppliersUseCase(
    private val supplierLocalGateway: SupplierRepository,
) : UseCase<ListSuppliersUseCase.Param, List<Supplier>>() {

    data class Param(val query: String)

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(params: Param): List<Supplier> =
        supplierLocalGateway.searchByBinAndName(params.query, params.query)
}
