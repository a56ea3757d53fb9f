/*
 * Checks a sale request and starts either a payment or a refund through the payment repository,
 * returning the repository's string result. A zero amount is rejected before any repository call.
 * A refund also needs a transaction id.
 */
package app.di.posting

import app.base.UseCase
import app.payment.garroro.GarroroPaymentRepository
import app.util.isEqualTo
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.GarroroPaymentMethod
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.pridavo.internal.domain.model.PridaVoError

class SaleUseCase @Inject constructor(
    private val repository: GarroroPaymentRepository
) : UseCase<SaleUseCase.Param, String>() {

    override val dispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): String {
        if (parameters.amount.isEqualTo(BigDecimal.ZERO)) {
            throw PridaVoError.AmountIsZero
        }

        return when (parameters.saleType) {
            SaleType.SELL -> {
                // A plain sale ignores transactionId even when one is set.
                repository.payment(
                    parameters.cashlessPaymentId,
                    parameters.amount,
                    parameters.paymentMethod
                )
            }

            SaleType.RETURN_SELL -> {
                // Null and empty ids both fail here; past this check, transactionId is smart-cast
                // to non-null for the refund call.
                if (parameters.transactionId.isNullOrEmpty()) {
                    throw PridaVoError.EmptyTransactionNumber
                }

                repository.refund(
                    parameters.cashlessPaymentId,
                    parameters.amount,
                    parameters.transactionId,
                    parameters.paymentMethod
                )
            }
        }
    }

    /**
     * transactionId is nullable because only RETURN_SELL reads it.
     */
    data class Param(
        val amount: BigDecimal,
        val paymentMethod: GarroroPaymentMethod,
        val saleType: SaleType,
        val transactionId: String?,
        val cashlessPaymentId: String
    )
}
