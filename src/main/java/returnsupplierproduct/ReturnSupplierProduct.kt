/*
 * A product row of a return to a supplier, with its total cost and a hand-written Parcelable.
 * writeToParcel writes four strings, then four serializable values, and the creator must read them
 * in that same order. ReturnSupplierProductDetail nests this format inside its own parcel.
 */
package returnsupplierproduct

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.Date

data class ReturnSupplierProduct(
    val id: String,
    val externalId: String,
    val returnSupplierId: String,
    val catalogProductId: String,
    val count: BigDecimal,
    val purchasePrice: BigDecimal,
    val createDate: Date,
    val availableToReturn: BigDecimal
) : Parcelable {
    /**
     * Price times count. For example, 2.50 × 4 = 10.00; BigDecimal keeps the price's scale of two.
     */
    val totalCost: BigDecimal
        get() = purchasePrice.multiply(count)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(externalId)
        out.writeString(returnSupplierId)
        out.writeString(catalogProductId)
        out.writeSerializable(count)
        out.writeSerializable(purchasePrice)
        out.writeSerializable(createDate)
        out.writeSerializable(availableToReturn)
    }

    companion object {

        /**
         * Android finds the creator through this static field when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ReturnSupplierProduct> = ReturnSupplierProductCreator()
    }

    class ReturnSupplierProductCreator : Parcelable.Creator<ReturnSupplierProduct> {

        override fun createFromParcel(parcel: Parcel): ReturnSupplierProduct {
            // Each !! throws if a null string is read at that position.
            return ReturnSupplierProduct(
                id = parcel.readString()!!,
                externalId = parcel.readString()!!,
                returnSupplierId = parcel.readString()!!,
                catalogProductId = parcel.readString()!!,
                count = parcel.readSerializable() as BigDecimal,
                purchasePrice = parcel.readSerializable() as BigDecimal,
                createDate = parcel.readSerializable() as Date,
                availableToReturn = parcel.readSerializable() as BigDecimal,
            )
        }

        override fun newArray(size: Int): Array<ReturnSupplierProduct?> {
            return arrayOfNulls(size)
        }
    }
}
