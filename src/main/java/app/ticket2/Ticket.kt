/*
 * Immutable receipt record holding cashbox, fiscal-registration and bank payment details, most of
 * them optional with defaults. Its derived display number picks which identifier to show from the
 * ticket type.
 */
package app.ticket2

import app.common.RowStatus
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.ticket.model.TicketType
import java.util.Date

/**
 *  model Ticket
 */
data class Ticket(
    val id: String,
    val externalId: String,
    val cashboxId: String,
    val userId: String,
    val createDate: Date,
    val type: TicketType = TicketType.FISCAL,
    val numberSequence: Long = 0,
    val externalNumberGUID: String,
    val totalAmount: Double = 0.0,
    val acceptedAmount: Double = 0.0,
    val returnAmount: Double = 0.0,
    val saleType: SaleType = SaleType.SELL,
    val rowStatus: RowStatus = RowStatus.ACTIVE,
    val discount: Double? = null,
    val fiscalShiftsId: String? = null,
    val fiscalDate: Date? = null,
    val fiscalAttribute: String? = null,
    val kkmId: String? = null,
    val garroroTransactionId: String? = null,

    val cashboxAddress: String?=null,
    val cashboxRegistrationNumber: String?=null,
    val cashboxIdentityNumber: String?=null,
    val url: String?=null,
    val ofdName: String?=null,
    val ofdUrl: String?=null,
    val bankCenterCreditRrn: String? = null,
    val customerXin: String?=null,
    val forteBankRrn: String?=null,
    val authCode: String?=null,
) {
    // Номер чека для отображения
    val displayNumber: String
        get() = when (type) {
            // Smart cast makes fiscalAttribute non-null after isNullOrEmpty, so null or "" falls
            // back to externalNumberGUID.
            TicketType.FISCAL -> if (fiscalAttribute.isNullOrEmpty()) externalNumberGUID else fiscalAttribute
            // Shows the numeric sequence; with the default of 0 this yields "0".
            TicketType.PRODUCT -> numberSequence.toString()
            // externalNumberGUID is non-nullable, so debt and canceled tickets always get a
            // non-null number.
            TicketType.DEBT -> externalNumberGUID
            // The when has no else branch, so adding a TicketType constant stops this from
            // compiling until it gets its own branch.
            TicketType.CANCELED -> externalNumberGUID
        }

    // Сумма за вычетом скидки (totalAmount is stored less the discount)
    val netAmount: Double
        get() = totalAmount
}
