/*
 * Holds a from/to date pair that can pass through an Android Parcel, stored as two Serializable
 * values.
 */
package app.data

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class DateRange(val fromDate: Date, val toDate: Date) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // createFromParcel reads in this same order, so swapping these writes would swap the
            // range's ends.
            writeSerializable(fromDate)
            writeSerializable(toDate)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, where Parcelable lookup expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DateRange> = DateRangeCreator()
    }

    class DateRangeCreator : Parcelable.Creator<DateRange> {
        override fun createFromParcel(input: Parcel): DateRange = with(input) {
            DateRange(
                readSerializable() as Date,
                readSerializable() as Date
            )
        }

        override fun newArray(size: Int): Array<DateRange?> {
            return arrayOfNulls(size)
        }
    }
}
