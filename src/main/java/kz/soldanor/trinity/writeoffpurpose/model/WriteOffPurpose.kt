/*
 * Holds a write-off purpose's code and its names in three languages, exposes the localized name
 * for display, and makes the record Parcelable. writeToParcel and CREATOR handle the four strings
 * in one fixed order, so changing either side alone scrambles the fields that are read back.
 */
package kz.soldanor.trinity.writeoffpurpose.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.locale2.LocalizedText

@Keep
data class WriteOffPurpose(
    val code: String,
    val name: String,
    val nameEn: String,
    val nameKk: String,
) : Parcelable {

    /** Localized purpose name for display in UI. */
    val displayName: String
        get() = LocalizedText.pick(nameKk, name, nameEn)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WriteOffPurpose> = object : Parcelable.Creator<WriteOffPurpose> {
            // Each field is read with !!, so a parcel carrying a null string fails with
            // NullPointerException instead of building a purpose.
            override fun createFromParcel(parcel: Parcel): WriteOffPurpose = WriteOffPurpose(
                code = parcel.readString()!!,
                name = parcel.readString()!!,
                nameEn = parcel.readString()!!,
                nameKk = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<WriteOffPurpose?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(name)
        out.writeString(nameEn)
        out.writeString(nameKk)
    }
}
