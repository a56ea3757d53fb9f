/*
 * Cheque details holding a payment method that may be null.
 */
package app.status

import kz.soldanor.trinity.common.model.GarroroPaymentMethod

data class ChequeInfo(

    val method: GarroroPaymentMethod?,
)
