/*
 * Carries three decimal totals (fact, accounting, deviation) and parcels them in that fixed order.
 * Deviation is stored as given; nothing here computes it from the other two.
 */
package kz.soldanor.trinity.inventory.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.math.BigDecimal

@Keep
data class InventoryTotal(
    val fact: BigDecimal,
    val accounting: BigDecimal,
    val deviation: BigDecimal,
) : Parcelable {
    /**
     * BigDecimal goes through Java serialization, so its scale survives: 5.10 comes back as 5.10,
     * not 5.1. The read order must match writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(fact)
        out.writeSerializable(accounting)
        out.writeSerializable(deviation)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InventoryTotal> = object : Parcelable.Creator<InventoryTotal> {
            override fun createFromParcel(parcel: Parcel) =
                InventoryTotal(parcel)

            override fun newArray(size: Int) =
                arrayOfNulls<InventoryTotal>(size)
        }
    }
}
