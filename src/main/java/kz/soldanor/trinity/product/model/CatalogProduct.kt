/*
 * Holds a catalog product with localized names, barcodes, pricing text and sync metadata, and
 * writes it to an Android Parcel by hand. writeToParcel and CREATOR.createFromParcel work as a
 * pair: each field is written and read back in one fixed order. Adding, removing or reordering a
 * field must therefore change both together, or the reader will take one field's bytes as
 * another's.
 */
package kz.soldanor.trinity.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kz.soldanor.trinity.barcode.model.Barcode
import kz.soldanor.trinity.common.model.CatalogItemType
import app.common.RowStatus
import app.locale2.LocalizedText
import app.data.HasExternalId
import java.util.Date

@Keep
data class CatalogProduct(
    val id: String,
    var name: String = "",
    var nameEn: String = "",
    var nameKk: String = "",
    var barcode: String = "",
    val barcodes: List<Barcode> = emptyList(),
    var shortCode: String = "",
    var price: String = "",
    var measure: String = "",
    override val externalId: String,
    val lordeNixId: String,
    val unitCode: String = "",
    val type: CatalogItemType,
    val changedDate: Date = Date(),
    val shouldShowWeight: Boolean = true,
    val status: RowStatus = RowStatus.ACTIVE,
) : Parcelable, HasExternalId {

    /**
     * Passes the Kazakh, default and English names to LocalizedText.pick in that order, and the
     * choice of which one is shown is made there.
     */
    val displayName: String get() = LocalizedText.pick(nameKk, name, nameEn)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(nameEn)
        parcel.writeString(nameKk)
        parcel.writeString(barcode)
        // The barcode count comes before the barcode records so the reader knows how many to read.
        // For example, two barcodes write 2 and then two records.
        parcel.writeInt(barcodes.size)
        barcodes.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(shortCode)
        parcel.writeString(price)
        parcel.writeString(measure)
        parcel.writeString(externalId)
        parcel.writeString(lordeNixId)
        parcel.writeString(unitCode)
        // Enums are stored by name, so the reader's valueOf throws IllegalArgumentException if the
        // stored name matches no constant.
        parcel.writeString(type.name)
        parcel.writeSerializable(changedDate)
        // The Boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (shouldShowWeight) 1 else 0)
        parcel.writeString(status.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CatalogProduct> = object : Parcelable.Creator<CatalogProduct> {
            override fun createFromParcel(source: Parcel): CatalogProduct = CatalogProduct(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                mutableListOf<Barcode>()
                    .apply {
                        val count = source.readInt()
                        repeat(count) {
                            add(Barcode.CREATOR.createFromParcel(source))
                        }
                    },
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                CatalogItemType.valueOf(source.readString()!!),
                source.readSerializable() as Date,
                source.readInt() != 0,
                RowStatus.valueOf(source.readString()!!)
            )

            override fun newArray(size: Int): Array<CatalogProduct?> = arrayOfNulls(size)
        }
    }
}
