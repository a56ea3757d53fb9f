/*
 * Holds one line for a catalog product: a quantity, purchase, sale and extra prices, and a
 * sale-price flag. It derives the purchase total and stores itself into an Android Parcel, so the
 * parcel layout is fixed by the order of writes below.
 */
package kz.soldanor.trinity.initialbalance.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.math.BigDecimal

@Keep
data class InitialBalanceItem(
    val id: String,
    val catalogProductId: String,
    val count: BigDecimal,
    val purchasePrice: BigDecimal = BigDecimal.ZERO,
    val salePrice: BigDecimal,
    val extraPrice: BigDecimal = BigDecimal.ZERO,
    val isSaveSalePrice: Boolean,
) : Parcelable {
    /**
     * Computed on every read rather than stored, so it is never parceled. Example: count 3 ×
     * purchasePrice 150.00 gives 450.00; with the default zero purchase price it is zero.
     */
    val amount: BigDecimal
        get() = purchasePrice.multiply(count)

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch makes the casts or
     * !! throw. The flag decodes any non-zero int as true.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readSerializable() as BigDecimal,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(catalogProductId)
        out.writeSerializable(count)
        out.writeSerializable(purchasePrice)
        out.writeSerializable(salePrice)
        out.writeSerializable(extraPrice)
        out.writeInt(if (isSaveSalePrice) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InitialBalanceItem> = object : Parcelable.Creator<InitialBalanceItem> {
            override fun createFromParcel(parcel: Parcel) =
                InitialBalanceItem(parcel)

            override fun newArray(size: Int) =
                arrayOfNulls<InitialBalanceItem>(size)
        }
    }
}
