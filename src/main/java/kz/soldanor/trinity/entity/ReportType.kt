/*
 * Defines the two report kinds, which travel through a Parcel by constant name: writeToParcel
 * stores name, and the creator restores it with valueOf.
 */
package kz.soldanor.trinity.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class ReportType : Parcelable {
    X,
    Z;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class ReportTypeCreator : Parcelable.Creator<ReportType> {

        override fun createFromParcel(source: Parcel): ReportType {
            // valueOf throws IllegalArgumentException for an unknown name, so renaming a constant
            // breaks reading parcels written with the old name.
            return ReportType.valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<ReportType?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR = ReportTypeCreator()
    }
}
