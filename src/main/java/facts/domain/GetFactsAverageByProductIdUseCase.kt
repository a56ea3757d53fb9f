package facts.domain

import app.base.UseCase
import app.util.isEqualTo
import app.util.orZero
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.math.BigDecimal
import java.math.MathContext

/**
 * Use case for calculating the average price of a specific product.
 *
 * The average is the total amount of the product's facts divided by their total count, both
 * increased by the absolute values passed in [Params].
 *
 * @property factsLocalGateway Gateway interface to local data source for accessing facts data
 */
class GetFactsAverageByProductIdUseCase(
    private val factsLocalGateway: FactsLocalGateway,
) : UseCase<GetFactsAverageByProductIdUseCase.Params, BigDecimal>() {

    /**
     * Parameters for specifying which product facts to use for the average price calculation.
     *
     * @property catalogProductId The identifier of the product for which to calculate the average price
     * @property amount Amount whose absolute value is added to the total amount of the facts
     * @property count Count whose absolute value is added to the total count of the facts
     */
    data class Params(
        val catalogProductId: String,
        val amount: BigDecimal = BigDecimal.ZERO,
        val count: BigDecimal = BigDecimal.ZERO,
    )

    /**
     * Coroutine dispatcher the use case runs on.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Calculates the average price for the specified product.
     *
     * The calculation follows the formula:
     * 1. Retrieve total monetary amount and total quantity from all fact entries and add the parameters to them
     * 2. Divide total monetary amount by total quantity to get the average price
     * 3. If the total quantity equals zero, return the product's total amount instead (prevents division by zero)
     *
     * @param parameters Product ID and additional amount and count wrapped in [Params]
     * @return The calculated average price per unit, or the total amount if the total quantity is zero
     */
    override suspend fun doWork(parameters: Params): BigDecimal {
        val factAmountSummary = factsLocalGateway.getProductFactSummary(parameters.catalogProductId)
        // Only absolute values of the extra amount and count are added, so negative inputs never
        // lower the totals. For example, a summary of 100 over 4 with amount -20 and count 1 gives
        // 120 / 5 = 24.
        val totalAmount = factAmountSummary.total.orZero().add(parameters.amount.abs())
        val totalCount = factAmountSummary.count.orZero().add(parameters.count.abs())
        // A zero count would make divide throw an ArithmeticException, so that case falls back
        // instead.
        return if (totalCount.isEqualTo(BigDecimal.ZERO).not()) {
           // DECIMAL128 keeps 34 significant digits. Without a MathContext, a non-terminating
           // quotient such as 10 / 3 would throw.
           totalAmount.divide(totalCount, MathContext.DECIMAL128)
        } else {
            // The fallback ignores parameters.amount, and a null total yields zero.
            factsLocalGateway.getTotalAmount(parameters.catalogProductId).orZero()
        }
    }
}
