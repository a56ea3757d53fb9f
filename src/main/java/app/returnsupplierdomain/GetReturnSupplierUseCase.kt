/*
 * Loads one supplier return with its details by id on the IO dispatcher, giving null when the
 * repository has none.
 */
package app.returnsupplierdomain

import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import returnsupplier.ReturnSupplierRepository
import returnsupplierdomain.ReturnSupplierDetail

class GetReturnSupplierUseCase(
    private val returnSupplierLocalGateway: ReturnSupplierRepository
) : UseCase<GetReturnSupplierUseCase.GetReturnSupplierParams, ReturnSupplierDetail?>() {

    data class GetReturnSupplierParams(val returnSupplierId: String) {
        /**
         * Shown form is Param(id=...), for example Param(id=42).
         */
        override fun toString(): String = "Param(id=$returnSupplierId)"
    }

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: GetReturnSupplierParams): ReturnSupplierDetail? {
        return returnSupplierLocalGateway.findById(parameters.returnSupplierId)
    }
}
