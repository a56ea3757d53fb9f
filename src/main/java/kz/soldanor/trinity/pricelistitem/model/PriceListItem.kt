/*
 * Describes one entry that ties a catalog product to a price list, each by internal and external
 * id, with an amount, purchase price, favourite flag, change date and row status, and lets it
 * travel through an Android Parcel. writeToParcel flattens the fields in a fixed sequence, and the
 * ParcelCreator exposed as CREATOR reads them back in that sequence, so adding or reordering a
 * field means changing both sides together.
 */
package kz.soldanor.trinity.pricelistitem.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.common.RowStatus
import app.data.HasExternalId
import java.math.BigDecimal
import java.util.Date

@Keep
data class PriceListItem(
    val id: String,
    val amount: BigDecimal = BigDecimal.ZERO,
    val catalogProductId: String = "",
    val catalogProductExternalId: String = "",
    override val externalId: String,
    val priceListId: String = "",
    val priceListExternalId: String = "",
    val isFavorites: Boolean = false,
    val changedDate: Date = Date(),
    val status: RowStatus = RowStatus.ACTIVE,
    val purchasePrice: BigDecimal = BigDecimal.ZERO,
) : HasExternalId, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeSerializable(amount)
        out.writeString(catalogProductId)
        out.writeString(catalogProductExternalId)
        out.writeString(externalId)
        out.writeString(priceListId)
        out.writeString(priceListExternalId)
        // Stored as an int; on read any non-zero value gives true.
        out.writeInt(if (isFavorites) 1 else 0)
        out.writeSerializable(changedDate)
        // Written by enum name, so RowStatus.valueOf on read throws IllegalArgumentException if
        // the name no longer exists.
        out.writeString(status.name)
        out.writeSerializable(purchasePrice)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceListItem> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<PriceListItem> {
        // Reads the fields in the same order as writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): PriceListItem {
            // Every string was written non-null, so the !! checks hold only for parcels produced
            // by writeToParcel.
            return PriceListItem(
                parcel.readString()!!,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readSerializable() as Date,
                RowStatus.valueOf(parcel.readString()!!),
                parcel.readSerializable() as BigDecimal,
            )
        }

        override fun newArray(size: Int): Array<PriceListItem?> {
            return arrayOfNulls(size)
        }
    }
}
