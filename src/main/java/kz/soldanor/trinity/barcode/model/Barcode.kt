/*
 * Pairs a barcode string with the catalog product it belongs to, and can be passed between Android
 * components as a Parcelable.
 */
package kz.soldanor.trinity.barcode.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Barcode(
    val code: String,
    val catalogProductId: String
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; a null in either slot throws
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.code)
        parcel.writeString(this.catalogProductId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild Barcode instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Barcode> {
        override fun createFromParcel(parcel: Parcel): Barcode {
            return Barcode(parcel)
        }

        override fun newArray(size: Int): Array<Barcode?> {
            return arrayOfNulls(size)
        }
    }
}
