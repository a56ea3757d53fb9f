/*
 * Computes how much of a product remains from an acceptance after returns to suppliers. It takes
 * the count accepted and subtracts the summed counts of return-supplier records tied to the same
 * acceptance and product. Both lookups run on the IO dispatcher, one after the other.
 */
package torsania

import acceptance3.AcceptanceService
import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import returnsupplierdomain.ReturnSupplierProductLocalGateway
import java.math.BigDecimal

class RemainsProductCountFromAcceptanceUseCase(
    private val acceptanceGateway: AcceptanceService,
    private val returnSupplierProductLocalGateway: ReturnSupplierProductLocalGateway,
) : UseCase<RemainsProductCountFromAcceptanceUseCase.Param, BigDecimal>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): BigDecimal {
        val countInAcceptance = acceptanceGateway.countProductInAcceptance(
            parameters.acceptanceId,
            parameters.productId
        )
        val returnSupplierProducts = returnSupplierProductLocalGateway
            .getProductsByAcceptance(
                parameters.acceptanceId,
                parameters.productId
            )
        // Summing starts from BigDecimal.ZERO, so an empty list gives zero and the result equals
        // the accepted count. For example, returns of 2 and 1.5 sum to 3.5.
        val countInReturnSuppliers = returnSupplierProducts.fold(BigDecimal.ZERO) { acc, next ->
            acc.add(next.returnSupplierProduct.count)
        }
        // The result is not clamped. Accepted 10 with returns of 3.5 gives 6.5, and returns larger
        // than the accepted count give a negative value.
        return countInAcceptance.subtract(countInReturnSuppliers)
    }

    data class Param(
        val acceptanceId: String,
        val productId: String,
    )
}
