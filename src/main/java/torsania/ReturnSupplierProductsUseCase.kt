/*
 * Reads the stored product lines of one supplier return from the local gateway on the IO
 * dispatcher.
 */
package torsania

import app.base.UseCase
import returnsupplierproduct.ReturnSupplierProductDetail
import returnsupplierdomain.ReturnSupplierProductLocalGateway
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ReturnSupplierProductsUseCase(
  private val productLocalGateway: ReturnSupplierProductLocalGateway
) :
    UseCase<ReturnSupplierProductsUseCase.Param,
        List<ReturnSupplierProductDetail>>() {
  data class Param(val returnSupplierId: String)

  override val dispatcher: CoroutineDispatcher = Dispatchers.IO
  override suspend fun doWork(
    parameters: Param
  ): List<ReturnSupplierProductDetail> {
    // Returns whatever the gateway gives for this id, with no filtering or ordering added here.
    return productLocalGateway.getProductsByReturnSupplier(parameters.returnSupplierId)
  }
}
