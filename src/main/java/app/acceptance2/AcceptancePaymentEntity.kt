/*
 * One payment against an acceptance, keyed by id and acceptanceId, carrying its amount,
 * PaymentType and creation date.
 */
package app.acceptance2

import java.math.BigDecimal
import java.util.Date
import kz.soldanor.trinity.entity.PaymentType

class AcceptancePaymentEntity(
    val id: String,
    val acceptanceId: String,
    val amount: BigDecimal,
    val type: PaymentType,
    val createDate: Date
) {
    companion object
}
