package zenrirex

import android.os.Parcel
import android.os.Parcelable
import kz.soldanor.trinity.product.model.CatalogProductDetail

data class TellaRaProductDetail(
    val tellaRaProduct: TellaRaProduct,
    val catalogProductDetail: CatalogProductDetail
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Both objects are written one after the other into the same parcel with no separator.
        // Reading must consume them in this same order.
        tellaRaProduct.writeToParcel(out, flags)
        catalogProductDetail.writeToParcel(out, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TellaRaProductDetail> =
            TellaRaProductDetailCreator()
    }

    class TellaRaProductDetailCreator :
        Parcelable.Creator<TellaRaProductDetail> {

        override fun createFromParcel(parcel: Parcel): TellaRaProductDetail {
            // Each creator reads exactly its own fields, leaving the parcel positioned for the
            // next one.
            return TellaRaProductDetail(
                tellaRaProduct = TellaRaProduct.CREATOR.createFromParcel(parcel),
                catalogProductDetail = CatalogProductDetail.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<TellaRaProductDetail?> {
            return arrayOfNulls(size)
        }
    }
}
