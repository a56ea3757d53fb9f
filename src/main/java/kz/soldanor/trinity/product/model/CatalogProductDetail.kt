/*
 * Bundles a catalog product with its measure, barcodes, warehouse items and price list items, and
 * writes and reads them as one Parcel record. The product is written inline through its own
 * writeToParcel and read back through CatalogProduct.CREATOR. The nullable measure follows, then
 * each list as a count followed by its items, and createFromParcel must mirror this exact order.
 */
package kz.soldanor.trinity.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator
import kotlinx.parcelize.parcelableCreator
import kz.soldanor.trinity.barcode.model.Barcode
import kz.soldanor.trinity.measure.domain.model.Measure
import kz.soldanor.trinity.pricelistitem.model.PriceListItem
import kz.soldanor.trinity.warehouseitem.model.WarehouseItem

@Keep
data class CatalogProductDetail(
    val catalogProduct: CatalogProduct,
    val measure: Measure?,
    val barcodes: List<Barcode>,
    val warehouseItems: List<WarehouseItem>,
    val priceListItems: List<PriceListItem>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        catalogProduct.writeToParcel(parcel, flags)
        // writeParcelable stores the class name with the data and accepts null, which is why the
        // reader passes a class loader and can get null back for measure.
        parcel.writeParcelable(measure, flags)
        parcel.writeInt(barcodes.size)
        barcodes.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(warehouseItems.size)
        warehouseItems.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(priceListItems.size)
        priceListItems.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CatalogProductDetail> =
            object : Parcelable.Creator<CatalogProductDetail> {
                override fun createFromParcel(source: Parcel): CatalogProductDetail =
                    CatalogProductDetail(
                        CatalogProduct.CREATOR.createFromParcel(source),
                        source.readParcelable<Measure>(CatalogProductDetail::class.java.classLoader),
                        mutableListOf<Barcode>().apply {
                            // Each repeat reads the count written just before its items. A count
                            // of zero reads nothing and moves on to the next count.
                            repeat(source.readInt()) {
                                add(Barcode.CREATOR.createFromParcel(source))
                            }
                        },
                        mutableListOf<WarehouseItem>().apply {
                            repeat(source.readInt()) {
                                // The WarehouseItem creator comes from kotlinx.parcelize's
                                // parcelableCreator instead of a CREATOR field, so WarehouseItem
                                // must be a Parcelable that has a CREATOR.
                                add(parcelableCreator<WarehouseItem>().createFromParcel(source))
                            }
                        },
                        mutableListOf<PriceListItem>().apply {
                            repeat(source.readInt()) {
                                add(PriceListItem.CREATOR.createFromParcel(source))
                            }
                        }
                    )

                override fun newArray(size: Int): Array<CatalogProductDetail?> =
                    arrayOfNulls(size)
            }
    }
}
