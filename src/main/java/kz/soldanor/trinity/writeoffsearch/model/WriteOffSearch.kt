/*
 * Carries the criteria of a write-off search, from product identifiers and purpose to a sum range,
 * comment, period and warehouse, and flattens them into a Parcel for passing between Android
 * components. writeToParcel and CREATOR must agree field by field on order and encoding, so adding
 * or reordering a field means changing both in step.
 */
package kz.soldanor.trinity.writeoffsearch.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.data.DateRange
import kz.soldanor.trinity.writeoffpurpose.model.WriteOffPurpose
import java.math.BigDecimal

@Keep
data class WriteOffSearch(
    val barcode: String = "",
    val shortCode: String = "",
    val productName: String = "",
    val writeOffPurpose: WriteOffPurpose? = null,
    val startSum: BigDecimal? = null,
    val endSum: BigDecimal? = null,
    val comment: String = "",
    val period: DateRange? = null,
    val warehouseId: String? = null,
) : Parcelable {

    companion object {
        @JvmField
        @Suppress("DEPRECATION")
        val CREATOR: Parcelable.Creator<WriteOffSearch> = object : Parcelable.Creator<WriteOffSearch> {
            // Barcode, short code, product name and comment are forced non-null with !!, matching
            // their non-null writes, while warehouseId is read without it because it may be null.
            override fun createFromParcel(parcel: Parcel): WriteOffSearch = WriteOffSearch(
                barcode = parcel.readString()!!,
                shortCode = parcel.readString()!!,
                productName = parcel.readString()!!,
                writeOffPurpose = if (parcel.readInt() == 0) null else WriteOffPurpose.CREATOR.createFromParcel(parcel),
                startSum = parcel.readSerializable() as BigDecimal?,
                endSum = parcel.readSerializable() as BigDecimal?,
                comment = parcel.readString()!!,
                period = parcel.readParcelable(WriteOffSearch::class.java.classLoader),
                warehouseId = parcel.readString(),
            )

            override fun newArray(size: Int): Array<WriteOffSearch?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(barcode)
        out.writeString(shortCode)
        out.writeString(productName)
        // A presence flag of 0 means no purpose follows, and the reader treats any other value as
        // a nested purpose of four strings.
        out.writeInt(if (writeOffPurpose == null) 0 else 1)
        writeOffPurpose?.writeToParcel(out, flags)
        // writeSerializable also records a null, so an unset bound reads back as null.
        out.writeSerializable(startSum)
        out.writeSerializable(endSum)
        out.writeString(comment)
        out.writeParcelable(period, flags)
        out.writeString(warehouseId)
    }
}
