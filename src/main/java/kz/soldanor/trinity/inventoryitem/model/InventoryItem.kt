/*
 * Holds one inventory line item, with counted and recorded quantities and money totals as
 * BigDecimal, and lets it be passed through Android Parcels. Two values are derived on each
 * access: the quantity deviation and the sum deviation. writeToParcel writes the fields in a fixed
 * order, and CREATOR reads them back in that same order, so the two must always change together.
 */
package kz.soldanor.trinity.inventoryitem.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.math.BigDecimal
import java.util.Date

@Keep
data class InventoryItem(
    val id: String,
    val inventoryId: String? = null,
    val catalogProductId: String,
    val createDate: Date,
    val averagePrice: BigDecimal?,
    val countFact: BigDecimal,
    val countAccounting: BigDecimal,
    val price: BigDecimal,
    val totalFact: BigDecimal,
    val totalAccounting: BigDecimal,
    val countInMoment: BigDecimal
) : Parcelable {
    /**
     * Computed on each access and never stored; positive when more was counted than recorded, e.g.
     * countFact 12 minus countAccounting 10 gives 2.
     */
    val deviationCount: BigDecimal
        get() {
            return countFact - countAccounting
        }

    /**
     * Same sign rule for money, e.g. totalFact 500 minus totalAccounting 600 gives -100.
     */
    val deviationSum: BigDecimal
        get() {
            return totalFact - totalAccounting
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the parcel format; createFromParcel reads in exactly this
     * order, so adding, removing or reordering a field needs the same change there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(inventoryId)
        out.writeString(catalogProductId)
        // Date and BigDecimal values go through Java serialization; a null averagePrice is written
        // and read back as null.
        out.writeSerializable(createDate)
        out.writeSerializable(averagePrice)
        out.writeSerializable(countFact)
        out.writeSerializable(countAccounting)
        out.writeSerializable(price)
        out.writeSerializable(totalFact)
        out.writeSerializable(totalAccounting)
        out.writeSerializable(countInMoment)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InventoryItem> = object : Parcelable.Creator<InventoryItem> {
            // The non-null casts throw if a slot holds null, for example when the write order and
            // the read order differ.
            override fun createFromParcel(source: Parcel): InventoryItem = InventoryItem(
                id = source.readString() as String,
                inventoryId = source.readString(),
                catalogProductId = source.readString() as String,
                createDate = source.readSerializable() as Date,
                averagePrice = source.readSerializable() as BigDecimal?,
                countFact = source.readSerializable() as BigDecimal,
                countAccounting = source.readSerializable() as BigDecimal,
                price = source.readSerializable() as BigDecimal,
                totalFact = source.readSerializable() as BigDecimal,
                totalAccounting = source.readSerializable() as BigDecimal,
                countInMoment = source.readSerializable() as BigDecimal
            )

            override fun newArray(size: Int): Array<InventoryItem?> = arrayOfNulls(size)
        }
    }
}
