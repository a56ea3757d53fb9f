/*
 * Holds one product line of an acceptance, with its count and prices as BigDecimal, and makes it
 * Parcelable by hand. writeToParcel writes the fields in a fixed order, and CREATOR reads them
 * back in that same order, so both sides must change together. purchaseTotal and
 * calculatePurchaseSum return the same product of purchase price and count.
 */
package app.acceptance5

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class AcceptanceProduct(
        val id: String,
        val externalId: String,
        val acceptanceId: String,
        val catalogProductId: String,
        val count: BigDecimal,
        val salePrice: BigDecimal,
        val purchasePrice: BigDecimal = BigDecimal.ZERO,
        val extraPrice: BigDecimal = BigDecimal.ZERO,
        val isSaveSalePrice: Boolean = true
) : Parcelable {
    /** Purchase price times count, as AcceptanceProductPosition.purchaseTotal. */
    val purchaseTotal: BigDecimal
        get() = purchasePrice.multiply(count)

    companion object {
        // @JvmField exposes CREATOR as a plain static field, which is where Android's Parcelable
        // machinery looks for it.
        @JvmField
        val CREATOR: Parcelable.Creator<AcceptanceProduct> = object : Parcelable.Creator<AcceptanceProduct> {
            override fun createFromParcel(parcel: Parcel): AcceptanceProduct {
                // Reads follow the write order exactly; each !! throws if a null string comes back
                // from the parcel.
                return AcceptanceProduct(
                        id = parcel.readString()!!,
                        externalId = parcel.readString()!!,
                        acceptanceId = parcel.readString()!!,
                        catalogProductId = parcel.readString()!!,
                        count = parcel.readSerializable() as BigDecimal,
                        salePrice = parcel.readSerializable() as BigDecimal,
                        purchasePrice = parcel.readSerializable() as BigDecimal,
                        extraPrice = parcel.readSerializable() as BigDecimal,
                        isSaveSalePrice = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<AcceptanceProduct?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same result as purchaseTotal: purchasePrice 2.50 times count 3 gives 7.50, with scale 2 + 0.
     */
    fun calculatePurchaseSum(): BigDecimal = purchasePrice.multiply(count)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(externalId)
        out.writeString(acceptanceId)
        out.writeString(catalogProductId)
        // BigDecimal goes through Serializable, so its scale is kept when it is read back.
        out.writeSerializable(count)
        out.writeSerializable(salePrice)
        out.writeSerializable(purchasePrice)
        out.writeSerializable(extraPrice)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        out.writeInt(if (isSaveSalePrice) 1 else 0)
    }
}
