/*
 * Returns the repository's LiveData of suppliers with the given status, fetched on the IO
 * dispatcher. Observers of that LiveData receive its list.
 */
package supplier.usecase

import androidx.lifecycle.LiveData
import app.base.UseCase
import app.common.RowStatus
import kz.soldanor.trinity.supplier.model.Supplier
import app.supplier2.SupplierRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetSuppliersByStatusUseCase(
    private val supplierLocalGateway: SupplierRepository,
) : UseCase<GetSuppliersByStatusUseCase.Param, LiveData<List<Supplier>>>() {

    /**
     * Callers that pass no status get ACTIVE suppliers.
     */
    data class Param(val status: RowStatus = RowStatus.ACTIVE)

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(params: Param): LiveData<List<Supplier>> =
        supplierLocalGateway.observeByStatus(params.status)
}
