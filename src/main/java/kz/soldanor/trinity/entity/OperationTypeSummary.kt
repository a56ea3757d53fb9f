/*
 * Summarises one operation type as payment sums per payment type, amount taken, change, operation
 * count and VAT, and moves it through a Parcel. The payment list goes first as a size followed by
 * each PaymentByType's own fields, then the scalars follow, and reading must mirror this order
 * exactly.
 */
package kz.soldanor.trinity.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class OperationTypeSummary(
    val paymentsByTypes: List<PaymentByType>,
    val taken: Double,
    val change: Double,
    val count: Int,
    val vat: Double
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The size prefix tells the reader how many PaymentByType records follow, and an empty
            // list writes only 0.
            writeInt(paymentsByTypes.size)
            paymentsByTypes.forEach { paymentByType ->
                paymentByType.writeToParcel(parcel, flags)
            }
            writeDouble(taken)
            writeDouble(change)
            writeInt(count)
            writeDouble(vat)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OperationTypeSummary> {
        override fun createFromParcel(parcel: Parcel): OperationTypeSummary {
            return with(parcel) {
                OperationTypeSummary(
                    List(readInt()) {
                        PaymentByType.CREATOR.createFromParcel(parcel)
                    },
                    readDouble(),
                    readDouble(),
                    readInt(),
                    readDouble()
                )
            }
        }

        override fun newArray(size: Int): Array<OperationTypeSummary?> {
            return arrayOfNulls(size)
        }
    }
}
