/*
 * Pairs an inventory item with its product's catalog detail and parcels the pair by delegating to
 * each part. Both parts are written one after the other into the same Parcel, with no length
 * markers, and are read back in that same order.
 */
package kz.soldanor.trinity.inventoryitem.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kz.soldanor.trinity.product.model.CatalogProductDetail

@Keep
data class InventoryItemDetail(
    val inventoryItem: InventoryItem,
    val catalogProductDetail: CatalogProductDetail
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The item must be written first; reading relies on the item's creator consuming exactly
        // its own fields, so that the read position lands on the start of the product detail.
        inventoryItem.writeToParcel(out, flags)
        catalogProductDetail.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InventoryItemDetail> =
            object : Parcelable.Creator<InventoryItemDetail> {
                // Reuses each part's CREATOR on the shared parcel, so the read order must mirror
                // writeToParcel.
                override fun createFromParcel(source: Parcel): InventoryItemDetail =
                    InventoryItemDetail(
                        inventoryItem = InventoryItem.CREATOR.createFromParcel(source),
                        catalogProductDetail =
                            CatalogProductDetail.CREATOR.createFromParcel(
                                source
                            )
                    )

                override fun newArray(size: Int): Array<InventoryItemDetail?> = arrayOfNulls(size)
            }
    }
}
