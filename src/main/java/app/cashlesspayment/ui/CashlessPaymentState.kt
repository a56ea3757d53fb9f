/*
 * One-shot outcomes the selection dialog reacts to. The user either closes it, or picks a payment
 * whose id and type are handed on.
 */
package app.cashlesspayment.ui

import kz.soldanor.trinity.entity.CashlessPaymentType

sealed class CashlessPaymentState {

    object Dismissed : CashlessPaymentState()

    data class SuccessScreen(
        val cashlessPaymentId: String,
        val cashlessPaymentType: CashlessPaymentType
    ) : CashlessPaymentState()
}
