/*
 * Runs a cashless card operation for one sale: a sale goes straight to the payment service, while
 * a return first requires both the RRN and the auth code, then fetches the stored receipt for the
 * payment id and checks it against the identifier the chosen bank prints. After a fixed pause, a
 * matching receipt leads to a refund and a non-matching one leads to a retry. Both calls carry the
 * same amount, RRN, auth code and payment id. Work runs on the Default dispatcher.
 */
package fenmerio

import app.base.UseCase
import app.cashless.CashlessPaymentService
import app.transaction.PaymentResult
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.entity.FenmeRioType
import kz.soldanor.trinity.fenmerio.internal.domain.model.FenmeRioError
import app.util.isEqualTo
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

class PaymentUseCase @Inject constructor(
    private val fenmeRioRepository: CashlessPaymentService,
) : UseCase<PaymentUseCase.Param, PaymentResult>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    data class Param(
        val fenmeRioType: FenmeRioType,
        val amount: BigDecimal,
        val saleType: SaleType,
        val rrn: String?,
        val authCode: String?,
        val cashlessPaymentId: String,
    )

    companion object {}

    override suspend fun doWork(parameters: Param): PaymentResult {
        // Checked before the sale type, so a zero amount is refused for sales and returns alike.
        if (parameters.amount.isEqualTo(BigDecimal.ZERO)) {
            throw FenmeRioError.AmountIsZero
        }
        val receipt: String? = when (parameters.saleType) {
            SaleType.SELL -> {
                // Returns from doWork directly, so a sale never reaches the receipt matching, the
                // delay or the refund and retry calls below.
                return fenmeRioRepository.createTransaction(
                    amount = parameters.amount,
                    cashlessPaymentId = parameters.cashlessPaymentId,
                )
            }
            SaleType.RETURN_SELL -> {
                // A return needs both identifiers even though each bank matches on only one of
                // them; null and empty strings are rejected alike.
                if (parameters.rrn.isNullOrEmpty()) {
                    throw FenmeRioError.TransactionIdNotFound
                }
                if (parameters.authCode.isNullOrEmpty()) {
                    throw FenmeRioError.AuthCodeNotFound
                }
                fenmeRioRepository.getReceipt(
                    cashlessPaymentId = parameters.cashlessPaymentId,
                )
            }
        }

        // The receipt is matched by the identifier the given bank prints on it
        val isMatched: Boolean = when (parameters.fenmeRioType) {
            FenmeRioType.BANK_CENTER_CREDIT -> {
                // A null receipt counts as no match, because the safe call yields null and null ==
                // true is false.
                receipt?.contains(parameters.rrn) == true
            }
            FenmeRioType.FORTE_BANK -> {
                receipt?.contains(parameters.authCode) == true
            }
        }
        // Every return waits 2.5 seconds before the follow-up call, whatever the match result.
        delay(2500L)
        // Example: for FORTE_BANK with authCode "123456", a receipt containing "123456" is
        // refunded, while a missing receipt or one without that code is retried.
        return if (isMatched.not()) {
            fenmeRioRepository.retryTransaction(
                amount = parameters.amount,
                transaction = PaymentResult(
                    rrn = parameters.rrn,
                    authCode = parameters.authCode,
                ),
                cashlessPaymentId = parameters.cashlessPaymentId,
            )
        } else {
            fenmeRioRepository.refundTransaction(
                amount = parameters.amount,
                transaction = PaymentResult(
                    rrn = parameters.rrn,
                    authCode = parameters.authCode,
                ),
                cashlessPaymentId = parameters.cashlessPaymentId,
            )
        }
    }
}
