/*
 * Asks the repository on the IO dispatcher whether the given BIN is taken, passing ignoreId along
 * with it to isBinTaken. The Boolean result is returned unchanged.
 */
package supplier.usecase

import app.base.UseCase
import app.supplier2.SupplierRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CheckSupplierBinUseCase(
    private val supplierLocalGateway: SupplierRepository,
) : UseCase<CheckSupplierBinUseCase.Param, Boolean>() {

    data class Param(val bin: String, val ignoreId: String)

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(params: Param): Boolean =
        supplierLocalGateway.isBinTaken(params.bin, params.ignoreId)
}
