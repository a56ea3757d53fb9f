/*
 * Movement document between outlets and warehouses, made Parcelable by hand. A Parcel keeps no
 * field names, so writeToParcel and createFromParcel must handle the twelve fields in exactly the
 * same order. Adding or reordering a field means changing both methods together.
 */
package kz.soldanor.trinity.movement.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date

@Keep
data class Movement(
    val id: String,
    val externalId: String,
    val outletIdFrom: String,
    val outletIdTo: String,
    val warehouseIdFrom: String,
    val warehouseIdTo: String,
    val documentDate: Date,
    val documentName: String,
    val documentNumber: String,
    val responsible: String,
    val dateTime: Date,
    val number: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(externalId)
        dest.writeString(outletIdFrom)
        dest.writeString(outletIdTo)
        dest.writeString(warehouseIdFrom)
        dest.writeString(warehouseIdTo)
        // Dates go through Java serialization, so the reader gets them back as Date objects
        // through readSerializable.
        dest.writeSerializable(documentDate)
        dest.writeString(documentName)
        dest.writeString(documentNumber)
        dest.writeString(responsible)
        dest.writeSerializable(dateTime)
        dest.writeString(number)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Parcelable
         * framework looks for the creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Movement> {
            override fun createFromParcel(parcel: Parcel): Movement {
                return Movement(
                    id = parcel.readString()!!,
                    externalId = parcel.readString()!!,
                    outletIdFrom = parcel.readString()!!,
                    outletIdTo = parcel.readString()!!,
                    warehouseIdFrom = parcel.readString()!!,
                    warehouseIdTo = parcel.readString()!!,
                    documentDate = parcel.readSerializable() as Date,
                    documentName = parcel.readString()!!,
                    documentNumber = parcel.readString()!!,
                    responsible = parcel.readString()!!,
                    dateTime = parcel.readSerializable() as Date,
                    number = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Movement?> = arrayOfNulls(size)
        }
    }

}
