/*
 * Room row for one payment of a ticket. It holds the payment's type, amounts, optional cashless
 * details and creation time, and PaymentMapper converts it to and from the TicketPayment model.
 */
package app.ticketpayment

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.entity.PaymentType
import java.util.Date

/** Таблица, хранящая **все** платежи, относящиеся к конкретному чеку */
@Entity(tableName = "ticket_payment")
class TicketPaymentEntity(
    /** Локальный PK */
    @PrimaryKey val id: String,

    /** Идентификатор пэймента */
    val externalId              : String,

    /** Идентификатор чека */
    val ticketId                : String,

    val paymentType             : PaymentType,
    val amount                  : Double,
    val amountWithoutChange     : Double,
    @ColumnInfo(name = "torroLorType")
    val cashlessPaymentType     : CashlessPaymentType?,
    val transactionId           : String?,
    val processId               : String?,
    val createDate              : Date
) {
    /**
     * An empty companion object, which lets extension functions be attached to
     * TicketPaymentEntity's companion.
     */
    companion object
}
