/*
 * Maps each payment-by-type entry to a CheckPayment, keeping the order and the count of the list.
 */
package app.cashbox

import app.util.roundHalfUp
import kz.soldanor.trinity.entity.PaymentByType
import kz.soldanor.trinity.payment.data.api.model.CheckPayment

object CheckPaymentMapper {
    fun toCheckPayments(payments: List<PaymentByType>): List<CheckPayment> {
        return payments.map {
            // The sum goes through BigDecimal so that roundHalfUp can round it before it is turned
            // back into a Double.
            CheckPayment(it.sum.toBigDecimal().roundHalfUp().toDouble(), it.type)
        }
    }
}
