/*
 * Returns the repository's LiveData of suppliers matching the query, fetched on the IO dispatcher.
 * The same query string is passed as both the BIN and the name argument.
 */
package supplier.usecase

import androidx.lifecycle.LiveData
import app.base.UseCase
import kz.soldanor.trinity.supplier.model.Supplier
import app.supplier2.SupplierRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class SearchSuppliersUseCase(
    private val supplierLocalGateway: SupplierRepository,
) : UseCase<SearchSuppliersUseCase.Param, LiveData<List<Supplier>>>() {

    data class Param(val query: String)

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(params: Param): LiveData<List<Supplier>> {
        return supplierLocalGateway.observeByBinAndName(params.query, params.query)
    }
}
