/*
 * Gives a Flow of one supplier return by id straight from the repository. It runs synchronously,
 * with no dispatcher of its own; the query runs when the Flow is collected.
 */
package app.returnsupplierdomain

import app.base.SyncUseCase
import kotlinx.coroutines.flow.Flow
import returnsupplier.ReturnSupplierRepository
import returnsupplierdomain.ReturnSupplierDetail

class ObserveReturnSupplierUseCase(
    private val localGateway: ReturnSupplierRepository
) : SyncUseCase<ObserveReturnSupplierUseCase.ObserveReturnSupplierParams, Flow<ReturnSupplierDetail?>>() {

    data class ObserveReturnSupplierParams(val returnSupplierId: String) {
        override fun toString(): String = "Param(id=$returnSupplierId)"
    }

    override fun execute(parameters: ObserveReturnSupplierParams): Flow<ReturnSupplierDetail?> {
        return localGateway.observeById(parameters.returnSupplierId)
    }
}
