/*
 * Resolves a cashless payment id to its terminal IP address, used as the host. Returns null when
 * the use case finds no payment.
 */
package app.util2

import app.common.CashlessPayment
import cashlesspayment.usecase.GetCashlessPaymentUseCase
import garroro.payment.PaymentIdResolver

class GarroroHostProvider(
    private val getCashlessPaymentUseCase: GetCashlessPaymentUseCase
) : PaymentIdResolver {
    override suspend fun getHost(cashlessPaymentId: String): String? {
        val cashlessPayment: CashlessPayment = getCashlessPaymentUseCase(GetCashlessPaymentUseCase.GetParams(cashlessPaymentId)) ?: return null
        return cashlessPayment.terminalIpAddress
    }
}
