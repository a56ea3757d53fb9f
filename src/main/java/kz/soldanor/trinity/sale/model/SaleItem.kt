/*
 * A sale line holding a product detail, a quantity, a unit price, an optional mark and a quantity
 * cap. Parcel code writes the nested product detail first and then the fields. The CREATOR reads
 * them back in exactly that order.
 */
package kz.soldanor.trinity.sale.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kz.soldanor.trinity.product.model.CatalogProductDetail
import java.math.BigDecimal

@Keep
data class SaleItem(
    val catalogProductDetail: CatalogProductDetail,
    val count: BigDecimal,
    val price: BigDecimal,
    val mark: String? = null,
    val maxCount: BigDecimal
) : Parcelable {

    /**
     * Computed on each read rather than stored. BigDecimal multiply adds the scales, so 2.50 × 3
     * gives 7.50 with scale 2.
     */
    val amount: BigDecimal
        get() = price.multiply(count)

    override fun describeContents(): Int = 0

    /**
     * The product detail is written inline with no class marker. For that reason createFromParcel
     * must read it through CatalogProductDetail.CREATOR before the numbers. The BigDecimal fields
     * travel as Serializable.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        this.catalogProductDetail.writeToParcel(out, flag)
        out.writeSerializable(this.count)
        out.writeSerializable(this.price)
        out.writeString(this.mark)
        out.writeSerializable(this.maxCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaleItem> = object : Parcelable.Creator<SaleItem> {
            // Each readSerializable result is cast straight to BigDecimal. This matches the three
            // non-null values that writeToParcel stores.
            override fun createFromParcel(source: Parcel) = SaleItem(
                catalogProductDetail = CatalogProductDetail.CREATOR.createFromParcel(source),
                count = source.readSerializable() as BigDecimal,
                price = source.readSerializable() as BigDecimal,
                mark = source.readString(),
                maxCount = source.readSerializable() as BigDecimal
            )

            override fun newArray(size: Int): Array<SaleItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
