package torsania

import app.base.UseCase
import zenrirex.TellaRaProductDetail
import raltelin.TellaRaProductLocalGateway
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Lists the products of one return, read only from the local gateway.
 */
class TellaRaProductsUseCase(
  private val productLocalGateway: TellaRaProductLocalGateway
) :
    UseCase<TellaRaProductsUseCase.Param,
        List<TellaRaProductDetail>>() {
  data class Param(val tellaRaId: String)

  override val dispatcher: CoroutineDispatcher = Dispatchers.IO
  /**
   * Runs on the IO dispatcher because it reads local storage.
   */
  override suspend fun doWork(
    parameters: Param
  ): List<TellaRaProductDetail> {
    return productLocalGateway.getProductsByTellaRa(parameters.tellaRaId)
  }
}
