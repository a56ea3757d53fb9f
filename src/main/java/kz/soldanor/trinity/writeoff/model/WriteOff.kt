/*
 * Holds one write-off record and flattens it into an Android Parcel so it can pass between
 * components. writeToParcel emits the fields in constructor order, and WriteOffCreator reads them
 * back in that same sequence, so the two must change together. The purpose is written behind an
 * int presence flag and then handed to WriteOffPurpose's own parcel code. CREATOR exposes the
 * creator as the static field Android looks up.
 */
package kz.soldanor.trinity.writeoff.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.math.BigDecimal
import java.util.Date

import kz.soldanor.trinity.writeoffpurpose.model.WriteOffPurpose

@Keep
data class WriteOff(
        val id:String,
        val userId:String,
        val outletId :String,
        val inventoryId:String? = null,
        val createDate:Date? = null,
        val operationDate:Date? = null,
        val purpose:WriteOffPurpose? = null,
        val comment: String? = "",
        val totalSum: BigDecimal? = null,
        val operationNumber:String,
        val externalId:String,
        val warehouseId: String
): Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(userId)
        out.writeString(outletId)
        out.writeString(inventoryId)
        out.writeSerializable(createDate)
        out.writeSerializable(operationDate)
        // 0 marks a missing purpose and 1 a present one; the reader checks this int before
        // deciding whether to parse purpose fields, so dropping the flag would misalign every
        // later read.
        if (purpose == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            purpose.writeToParcel(out, flags)
        }
        out.writeString(comment)
        // Dates and totalSum go through Java serialization, which also carries null, so the reader
        // casts them back to nullable types.
        out.writeSerializable(totalSum)
        out.writeString(operationNumber)
        out.writeString(externalId)
        out.writeString(warehouseId)
    }

    class WriteOffCreator : Parcelable.Creator<WriteOff> {
        override fun createFromParcel(parcel: Parcel): WriteOff {
            return WriteOff(
                    parcel.readString()!!,
                    parcel.readString()!!, 
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    // purpose
                    if (parcel.readInt() == 0) null else WriteOffPurpose.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WriteOff?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WriteOff> = WriteOffCreator()
    }
}
