/*
 * Pairs a return product row with its catalog product and writes both into one parcel, product
 * first. The creator reads them back in the same order and relies on each part's own creator to
 * consume exactly its own fields.
 */
package returnsupplierproduct

import android.os.Parcel
import android.os.Parcelable
import kz.soldanor.trinity.product.model.CatalogProductDetail

data class ReturnSupplierProductDetail(
    val returnSupplierProduct: ReturnSupplierProduct,
    val catalogProductDetail: CatalogProductDetail
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This order must match createFromParcel; swapping it would misread both parts.
        returnSupplierProduct.writeToParcel(out, flags)
        catalogProductDetail.writeToParcel(out, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ReturnSupplierProductDetail> =
            ReturnSupplierProductDetailCreator()
    }

    class ReturnSupplierProductDetailCreator :
        Parcelable.Creator<ReturnSupplierProductDetail> {

        override fun createFromParcel(parcel: Parcel): ReturnSupplierProductDetail {
            return ReturnSupplierProductDetail(
                returnSupplierProduct = ReturnSupplierProduct.CREATOR.createFromParcel(parcel),
                catalogProductDetail = CatalogProductDetail.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<ReturnSupplierProductDetail?> {
            return arrayOfNulls(size)
        }
    }
}
