/*
 * Holds four doubles for sell, buy and their returns, and moves them through Android Parcels.
 * writeToParcel and createFromParcel must handle the fields in the same order, because a Parcel
 * stores values by position, not by name.
 */
package kz.soldanor.trinity.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class NonNullableType(
    val sell: Double,
    val buy: Double,
    val returnSell: Double,
    val returnBuy: Double
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeDouble(sell)
            writeDouble(buy)
            writeDouble(returnSell)
            writeDouble(returnBuy)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion becomes the static CREATOR field that Android's Parcelable
     * mechanism requires.
     */
    companion object CREATOR : Parcelable.Creator<NonNullableType> {
        override fun createFromParcel(parcel: Parcel): NonNullableType {
            return with(parcel) {
                NonNullableType(
                    readDouble(),
                    readDouble(),
                    readDouble(),
                    readDouble()
                )
            }
        }

        override fun newArray(size: Int): Array<NonNullableType?> {
            return arrayOfNulls(size)
        }
    }
}
