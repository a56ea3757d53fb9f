/*
 * Models the payment-type screen as idle or finished, with the finished state carrying the chosen
 * cashless type.
 */
package app.payment.cashless

import kz.soldanor.trinity.entity.CashlessPaymentType

sealed class SelectPaymentTypeState {
    object Idle : SelectPaymentTypeState()
    data class SuccessScreen(val cashlessPaymentType: CashlessPaymentType) : SelectPaymentTypeState()
}
