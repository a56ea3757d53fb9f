/*
 * Runs a cashless payment or refund through PaymentService2 and returns the String the service
 * yields. doWork first rejects a zero amount. It then calls payment for a sale and refund for a
 * return, based on the sale type. Param carries the amount, the sale type, an optional transaction
 * and the cashless payment id.
 */
package app.garvelin

import app.base.UseCase
import app.util.isEqualTo
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.garvelin.internal.data.model.GarvelinError
import payment.PaymentService2

class GarvelinPaymentUseCase @Inject constructor(
    private val garvelinRepository: PaymentService2
) : UseCase<GarvelinPaymentUseCase.Param, String>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * A zero amount throws GarvelinError.AmountIsZero before the repository is called.
     */
    override suspend fun doWork(parameters: Param): String {
        return when {
            // BigDecimal.equals also compares scale, so 0.00 would not equal ZERO; the check goes
            // through isEqualTo instead.
            parameters.amount.isEqualTo(BigDecimal.ZERO) -> {
                throw GarvelinError.AmountIsZero
            }
            else -> {
                when (parameters.saleType) {
                    // A sale needs only the amount and the payment id; the transaction field is
                    // ignored.
                    SaleType.SELL -> {
                        garvelinRepository.payment(
                            parameters.amount,
                            parameters.cashlessPaymentId
                        )
                    }
                    SaleType.RETURN_SELL -> {
                        // A refund passes the original transaction, with a null transaction turned
                        // into an empty string by orEmpty.
                        garvelinRepository.refund(
                            parameters.amount,
                            parameters.transaction.orEmpty(),
                            parameters.cashlessPaymentId
                        )
                    }
                }
            }
        }
    }

    /**
     * transaction is read only on the RETURN_SELL path.
     */
    data class Param(
        val amount: BigDecimal,
        val saleType: SaleType,
        val transaction: String?,
        val cashlessPaymentId: String
    )
}
