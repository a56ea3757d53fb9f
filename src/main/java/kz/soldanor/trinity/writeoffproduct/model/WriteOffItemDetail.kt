/*
 * Pairs a write-off item with its catalog product detail for passing through a Parcel, by writing
 * the two objects' own parcel data one after the other.
 */
package kz.soldanor.trinity.writeoffproduct.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kz.soldanor.trinity.product.model.CatalogProductDetail

@Keep
data class WriteOffItemDetail(
    val writeOffItem: WriteOffItem,
    val catalogProductDetail: CatalogProductDetail
): Parcelable
{
    override fun describeContents(): Int = 0

    // The item is written first and the product detail straight after; createFromParcel reads them
    // in that order, so swapping either side breaks decoding.
    override fun writeToParcel(out: Parcel, flags: Int) {
        writeOffItem.writeToParcel(out, flags)
        catalogProductDetail.writeToParcel(out, flags)
    }

    class WriteOffItemDetailCreator : Parcelable.Creator<WriteOffItemDetail> {
        override fun createFromParcel(parcel: Parcel): WriteOffItemDetail {
            return WriteOffItemDetail(
                WriteOffItem.CREATOR.createFromParcel(parcel),
                CatalogProductDetail.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<WriteOffItemDetail?> {
            return arrayOfNulls(size)
        }
    }

    // Android locates the creator through this static CREATOR field, which @JvmField exposes
    // without a getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WriteOffItemDetail> = WriteOffItemDetailCreator()
    }
}
