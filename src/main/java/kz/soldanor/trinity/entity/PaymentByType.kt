/*
 * Pairs one payment sum with its PaymentType and writes them to a Parcel as a double followed by
 * the constant's name.
 */
package kz.soldanor.trinity.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PaymentByType(
    val sum: Double,
    val type: PaymentType
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeDouble(sum)
            // The name is written instead of serializedValue, so reading uses valueOf.
            writeString(type.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentByType> {
        override fun createFromParcel(parcel: Parcel): PaymentByType {
            return with(parcel) {
                PaymentByType(
                    readDouble(),
                    PaymentType.valueOf(readString()!!)
                )
            }
        }

        override fun newArray(size: Int): Array<PaymentByType?> {
            return arrayOfNulls(size)
        }
    }
}
