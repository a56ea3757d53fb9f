/*
 * Checks a payment request and passes it to EllaTixRemoteGateway, returning the transaction the
 * gateway reports. The zero-amount check runs first for both kinds. A sale then goes straight to
 * payment with the amount and cashless payment id. A refund first has its operation day,
 * transaction number and terminal id checked in that order, and the first null or empty one throws
 * its own EllaTixError, so the gateway is never called with a missing reference.
 */
package app.repository.factory

import app.base.UseCase
import app.common.EllaTixPaymentTransaction
import app.gateway.EllaTixRemoteGateway
import app.util.isEqualTo
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.ellatix.internal.domain.model.EllaTixError
import kz.soldanor.trinity.entity.EllaTixType

/**
 * SoftPOS sale or refund through another device running the EllaTix proxy server (Wi-Fi
 * connection); the same checks as the on-device path run before anything is sent.
 */
class SaleUseCase(
    private val ellaTixRemoteGateway: EllaTixRemoteGateway
) : UseCase<SaleUseCase.Param, EllaTixPaymentTransaction>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): EllaTixPaymentTransaction {
        if (parameters.amount.isEqualTo(BigDecimal.ZERO)) {
            throw EllaTixError.AmountIsZero
        }
        // The when is the returned value, so it must cover every SaleType. A new constant will not
        // compile until it gets a branch here.
        return when (parameters.saleType) {
            SaleType.SELL -> ellaTixRemoteGateway.payment(
                parameters.ellaTixType,
                parameters.amount,
                parameters.cashlessPaymentId
            )

            SaleType.RETURN_SELL -> {
                // A refund needs all three references of the original payment.
                if (parameters.operationDay.isNullOrEmpty()) {
                    throw EllaTixError.EmptyOperationDay
                }
                if (parameters.transactionNumber.isNullOrEmpty()) {
                    throw EllaTixError.EmptyTransactionNumber
                }
                if (parameters.terminalId.isNullOrEmpty()) {
                    throw EllaTixError.EmptyTerminalId
                }
                // The checks above let Kotlin smart-cast the three nullable values to String here.
                ellaTixRemoteGateway.refund(
                    parameters.ellaTixType,
                    parameters.amount,
                    parameters.operationDay,
                    parameters.transactionNumber,
                    parameters.terminalId,
                    parameters.cashlessPaymentId
                )
            }
        }
    }

    data class Param(
        val saleType: SaleType,
        val ellaTixType: EllaTixType,
        val amount: BigDecimal,
        val operationDay: String?,
        val transactionNumber: String?,
        val terminalId: String?,
        val cashlessPaymentId: String
    )
}
