/*
 * Parcelable holder for debtor search criteria that writes its three strings in a fixed order and
 * reads them back through a static CREATOR.
 */
package kz.soldanor.trinity.debtor.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DebtorSearch(val name: String = "",
                        val iin: String = "",
                        val documentNumber: String = "") : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order of name, iin and documentNumber must match the read order in
     * createFromParcel, or the fields come back swapped.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(name)
        writeString(iin)
        writeString(documentNumber)
    }

    class DebtorSearchCreator : Parcelable.Creator<DebtorSearch> {

        override fun createFromParcel(parcel: Parcel): DebtorSearch =
                DebtorSearch(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<DebtorSearch?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DebtorSearch> = DebtorSearchCreator()
    }
}
