/*
 * Parcelable supplier record: writeToParcel writes the fields in a fixed order, and ParcelCreator
 * reads them back in exactly that order, so the two must change together.
 */
package kz.soldanor.trinity.supplier.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.Date

import app.common.RowStatus

import app.locale2.LocalizedText

import app.data.HasExternalId

@Keep
data class Supplier(
    val id: String,

    override val externalId: String,

    val name: String = "",
    val nameKk: String = "",
    val nameEn: String = "",
    val bin: String = "",
    val address: String = "",
    val isOwner: Boolean = false,
    val kbe: String = "",
    val changedDate: Date = Date(),
    val status: RowStatus = RowStatus.ACTIVE
) : Parcelable, HasExternalId {

    /**
     * Passes nameKk, name and nameEn to LocalizedText.pick, which decides which one is shown.
     */
    val displayName: String
        get() = LocalizedText.pick(nameKk, name, nameEn)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(externalId)
        out.writeString(name)
        out.writeString(nameKk)
        out.writeString(nameEn)
        out.writeString(bin)
        out.writeString(address)
        // Stored as 1 for true and 0 for false; the reader treats any nonzero value as true.
        out.writeInt(if (isOwner) 1 else 0)
        out.writeString(kbe)
        // Goes through Java serialization and is read back with readSerializable, then cast to
        // Date.
        out.writeSerializable(changedDate)
        // Saved by name and restored with valueOf, so renaming a RowStatus constant breaks reading
        // parcels that hold the old name.
        out.writeString(status.name)
    }

    class ParcelCreator : Parcelable.Creator<Supplier> {
        /**
         * Each string read is non-null-asserted, so a null string in the parcel throws here.
         */
        override fun createFromParcel(input: Parcel) = Supplier(
            id = input.readString()!!,
            externalId = input.readString()!!,
            name = input.readString()!!,
            nameKk = input.readString()!!,
            nameEn = input.readString()!!,
            bin = input.readString()!!,
            address = input.readString()!!,
            isOwner = input.readInt() != 0,
            kbe = input.readString()!!,
            changedDate = input.readSerializable() as Date,
            status = RowStatus.valueOf(input.readString()!!),
        )

        override fun newArray(size: Int): Array<Supplier?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Supplier> = ParcelCreator()
    }

}
