/*
 * Makes an outlet record passable between Android components as a Parcel. writeToParcel writes the
 * fields in one fixed order, and OutletCreator reads them back in that same order, so any field
 * added, removed or reordered must change both methods together. Enums travel as their constant
 * names and the boolean travels as an int.
 */
package app.common

import android.os.Parcel
import android.os.Parcelable

data class Outlet(val id: String,
                  val name: String,
                  val locality: String,
                  val street: String,
                  val buildingNumber: String,
                  val roomNumber: String,
                  val identificationNumber: String,
                  val status: OutletStatus,
                  val organizationId: String,
                  val isPermissionGranted: Boolean,
                  val rowStatus: RowStatus = RowStatus.ACTIVE) : Parcelable {
    override fun writeToParcel(out: Parcel,
                               flags: Int) {
        // Every string written here is read back with !!, so a null coming out of the parcel makes
        // createFromParcel throw.
        with(out) {
            writeString(id)
            writeString(name)
            writeString(locality)
            writeString(street)
            writeString(buildingNumber)
            writeString(roomNumber)
            writeString(identificationNumber)
            // Written by name because createFromParcel rebuilds it with valueOf, which throws on
            // an unknown name.
            writeString(status.name)
            writeString(organizationId)
            // Written as 1 or 0 and read back as readInt() != 0, so true round-trips to true.
            writeInt(if (isPermissionGranted)
                         1
                     else
                         0)
            writeString(rowStatus.name)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Outlet> = OutletCreator()
    }

}

/**
 * Its reads must mirror the write order in writeToParcel, field by field.
 */
private class OutletCreator : Parcelable.Creator<Outlet> {
    override fun createFromParcel(parcel: Parcel): Outlet =
        with(parcel) {
            Outlet(id = readString()!!,
                   name = readString()!!,
                   locality = readString()!!,
                   street = readString()!!,
                   buildingNumber = readString()!!,
                   roomNumber = readString()!!,
                   identificationNumber = readString()!!,
                   status = OutletStatus.valueOf(readString()!!),
                   organizationId = readString()!!,
                   isPermissionGranted = readInt() != 0,
                   rowStatus = RowStatus.valueOf(readString()!!))
        }

    /**
     * Slots start null until the caller fills them.
     */
    override fun newArray(size: Int): Array<Outlet?> = arrayOfNulls(size)
}
