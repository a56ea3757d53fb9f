/*
 * Carries a debtor id, a debt type and an optional period as a Parcelable, so a search can be
 * passed between Android components.
 */
package app.debt.model

import android.os.Parcel
import android.os.Parcelable
import app.data.DateRange
import kz.soldanor.trinity.debt.model.DebtType

data class DebtSearch(
    val debtorId: String,
    val type: DebtType,
    val period: DateRange? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in the order createFromParcel reads them, and the type is stored by
        // its enum name.
        parcel.writeString(debtorId)
        parcel.writeString(type.name)

        parcel.writeParcelable(period, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DebtSearch> = object : Parcelable.Creator<DebtSearch> {
            // Both strings are asserted non-null, and valueOf throws on a name that DebtType does
            // not have.
            override fun createFromParcel(parcel: Parcel) = DebtSearch(
                parcel.readString()!!,
                DebtType.valueOf(parcel.readString()!!),
                parcel.readParcelable(DateRange::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<DebtSearch>(size)
        }
    }
}
