/*
 * Holds one product position: its catalog detail, a quantity, and sale, purchase and extra prices.
 * It is made Parcelable by hand. writeToParcel and the CREATOR companion must handle the same
 * fields in the same order, starting with the catalog detail's own parcel layout.
 */
package acceptance.model

import android.os.Parcel
import android.os.Parcelable
import kz.soldanor.trinity.product.model.CatalogProductDetail
import java.math.BigDecimal

data class AcceptanceProductPosition(
    val catalogProductDetail: CatalogProductDetail,
    val count: BigDecimal,
    val salePrice: BigDecimal,
    val purchasePrice: BigDecimal = BigDecimal.ZERO,
    val extraPrice: BigDecimal = BigDecimal.ZERO,
    val isSaveSalePrice: Boolean = true,
) : Parcelable {

    /**
     * Computed on each read and never parcelled. For example, a purchasePrice of 2.50 times a
     * count of 4 gives 10.00.
     */
    val purchaseTotal: BigDecimal
        get() = purchasePrice.multiply(count)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        catalogProductDetail.writeToParcel(out, flags)
        out.writeSerializable(count)
        out.writeSerializable(salePrice)
        out.writeSerializable(purchasePrice)
        out.writeSerializable(extraPrice)
        // Stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isSaveSalePrice) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AcceptanceProductPosition> {
        /**
         * The detail's creator consumes exactly what its writeToParcel wrote first. The BigDecimal
         * reads then follow the write order field by field.
         */
        override fun createFromParcel(parcel: Parcel): AcceptanceProductPosition =
            AcceptanceProductPosition(
                catalogProductDetail = CatalogProductDetail.CREATOR.createFromParcel(parcel),
                count = parcel.readSerializable() as BigDecimal,
                salePrice = parcel.readSerializable() as BigDecimal,
                purchasePrice = parcel.readSerializable() as BigDecimal,
                extraPrice = parcel.readSerializable() as BigDecimal,
                isSaveSalePrice = parcel.readInt() != 0,
            )

        override fun newArray(size: Int): Array<AcceptanceProductPosition?> =
            arrayOfNulls(size)
    }
}
