/*
 * Links an inventory id with a posting or write-off operation type and stores both in a Parcel as
 * two strings.
 */
package kz.soldanor.trinity.inventory.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class InventoryOperation(
    val inventoryId: String,
    val type: InventoryOperationType,
) : Parcelable {
    /**
     * valueOf throws IllegalArgumentException if the stored name matches no constant, for example
     * after a constant is renamed.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        InventoryOperationType.valueOf(parcel.readString()!!),
    )

    /**
     * Stores the enum by name, not ordinal, so reordering constants does not change decoding.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(inventoryId)
        out.writeString(type.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InventoryOperation> = object : Parcelable.Creator<InventoryOperation> {
            override fun createFromParcel(parcel: Parcel) =
                InventoryOperation(parcel)

            override fun newArray(size: Int) =
                arrayOfNulls<InventoryOperation>(size)
        }
    }
}
