/*
 * Holds the optional filters for a sale history search and passes them between Android components
 * as a Parcelable. Every field defaults to null, so an instance with no arguments sets no filter.
 * writeToParcel and the nested creator share one field order: two strings, two serialized
 * decimals, the DateRange parcelable, two flagged enums, then the cashbox id.
 */
package kz.soldanor.trinity.saleshistory.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.data.DateRange
import java.math.BigDecimal
import kz.soldanor.trinity.entity.PaymentType
import kz.soldanor.trinity.ticket.model.TicketType

@Keep
data class SaleHistorySearch(
    val fiscalAttribute: String? = null,
    val ticketNumber: String? = null,
    val amountFrom: BigDecimal? = null,
    val amountTo: BigDecimal? = null,
    val period: DateRange? = null,
    val paymentType: PaymentType? = null,
    val ticketType: TicketType? = null,
    val cashboxId: String? = null,
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SaleHistorySearch> = SaleHistorySearchCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * The write order is the parcel format, so adding or reordering a field needs the same change
     * in createFromParcel, or each later field is read from the wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fiscalAttribute)
        out.writeString(ticketNumber)
        out.writeSerializable(amountFrom)
        out.writeSerializable(amountTo)
        out.writeParcelable(period, flags)
        // Enums are written as a presence flag followed by the constant name
        out.run {
            if (paymentType == null) writeInt(0)
            else {
                writeInt(1)
                writeString(paymentType.name)
            }
        }
        out.run {
            if (ticketType == null) writeInt(0)
            else {
                writeInt(1)
                writeString(ticketType.name)
            }
        }
        out.writeString(cashboxId)
    }

    class SaleHistorySearchCreator : Parcelable.Creator<SaleHistorySearch> {
        override fun createFromParcel(parcel: Parcel) = SaleHistorySearch(
            fiscalAttribute = parcel.readString(),
            ticketNumber = parcel.readString(),
            amountFrom = parcel.readSerializable() as BigDecimal?,
            amountTo = parcel.readSerializable() as BigDecimal?,
            period = parcel.readParcelable(SaleHistorySearch::class.java.classLoader),
            paymentType = parcel.run { if (readInt() == 0) null else PaymentType.valueOf(readString()!!) },
            ticketType = parcel.run { if (readInt() == 0) null else TicketType.valueOf(readString()!!) },
            cashboxId = parcel.readString(),
        )

        /**
         * Returns an array of nulls of the requested size, which the Parcelable.Creator contract
         * uses for typed arrays.
         */
        override fun newArray(size: Int) = arrayOfNulls<SaleHistorySearch>(size)
    }
}
