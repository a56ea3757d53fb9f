/*
 * Carries six optional search fields through an Android Parcel. writeToParcel writes them in
 * declaration order, and CREATOR reads them back in that same order. The two lists must stay in
 * step whenever a field is added or moved.
 */
package kz.soldanor.trinity.returnsuppliersearch.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.data.DateRange

@Keep
data class ReturnSupplierSearch(
    val barcode: String? = null,
    val shortCode: String? = null,
    val productName: String? = null,
    val supplierName: String? = null,
    val period: DateRange? = null,
    val warehouseId: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * period is the only field written with writeParcelable. It stores the object's class name
     * before its data, so a null period round-trips as null.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(this.barcode)
        out.writeString(this.shortCode)
        out.writeString(this.productName)
        out.writeString(this.supplierName)
        out.writeParcelable(this.period, flag)
        out.writeString(this.warehouseId)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReturnSupplierSearch> = object : Parcelable.Creator<ReturnSupplierSearch> {
            // readParcelable uses this class's loader to find the DateRange class from the stored
            // name.
            override fun createFromParcel(source: Parcel) = ReturnSupplierSearch(
                barcode = source.readString(),
                shortCode = source.readString(),
                productName = source.readString(),
                supplierName = source.readString(),
                period = source.readParcelable(ReturnSupplierSearch::class.java.classLoader),
                warehouseId = source.readString(),
            )

            override fun newArray(size: Int): Array<ReturnSupplierSearch?> {
                return arrayOfNulls(size)
            }
        }
    }
}
