/*
 * Loads the product details of one acceptance by handing its id straight to the gateway, with
 * Dispatchers.IO declared as the dispatcher for the work.
 */
package app.acceptance

import acceptance.model.AcceptanceProductDetail
import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetAcceptanceProductDetailUseCase(private val acceptanceProductDetailLocalGateway: AcceptanceProductDetailGateway) :
    UseCase<GetAcceptanceProductDetailUseCase.Param, List<AcceptanceProductDetail>>() {

    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    /**
     * Returns the gateway's list as is, with no filtering or sorting.
     */
    override suspend fun execute(parameters: Param): List<AcceptanceProductDetail> {
        return acceptanceProductDetailLocalGateway.getProductDetails(parameters.acceptanceId)
    }

    data class Param(
        val acceptanceId: String
    )
}
