/*
 * Describes one product line of a write-off, with a computed amount, and parcels its eight fields
 * in declaration order; WriteOffItemCreator must read them back in that exact order.
 */
package kz.soldanor.trinity.writeoffproduct.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.math.BigDecimal

@Keep
data class WriteOffItem(
    val id: String,
    val externalId: String,
    val writeoffId: String? = null,
    val catalogProductId: String,
    val count: BigDecimal,
    val price: BigDecimal,
    val operationNumber: String? = null,
    val average: BigDecimal? = null
): Parcelable {
    /**
     * Recomputed on each access rather than stored or parcelled; BigDecimal keeps the summed
     * scale, so price 2.50 times count 4 gives 10.00.
     */
    val amount: BigDecimal
        get() = price.multiply(count)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(externalId)
        out.writeString(writeoffId)
        out.writeString(catalogProductId)
        out.writeSerializable(count)
        out.writeSerializable(price)
        out.writeString(operationNumber)
        out.writeSerializable(average)
    }

    class WriteOffItemCreator : Parcelable.Creator<WriteOffItem> {
        /**
         * id, externalId, catalogProductId, count and price are asserted or cast non-null, so a
         * parcel holding null for any of them throws instead of producing an item.
         */
        override fun createFromParcel(parcel: Parcel): WriteOffItem {
            return WriteOffItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<WriteOffItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WriteOffItem> = WriteOffItemCreator()
    }
}
