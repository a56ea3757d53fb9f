/*
 * Pairs an item with its catalog product detail and parcels both as one value. Each part writes
 * its own fields into the same Parcel, one after the other, with no length or marker between them.
 */
package kz.soldanor.trinity.initialbalance.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kz.soldanor.trinity.product.model.CatalogProductDetail

@Keep
data class InitialBalanceItemDetail(
    val initialBalanceItem: InitialBalanceItem,
    val catalogProductDetail: CatalogProductDetail,
) : Parcelable {
    /**
     * Each nested CREATOR must read back exactly what its writeToParcel wrote, and the item must
     * be read before the detail to match the write order.
     */
    private constructor(parcel: Parcel) : this(
        InitialBalanceItem.CREATOR.createFromParcel(parcel),
        CatalogProductDetail.CREATOR.createFromParcel(parcel),
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        initialBalanceItem.writeToParcel(out, flags)
        catalogProductDetail.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InitialBalanceItemDetail> = object : Parcelable.Creator<InitialBalanceItemDetail> {
            override fun createFromParcel(parcel: Parcel) =
                InitialBalanceItemDetail(parcel)

            override fun newArray(size: Int) =
                arrayOfNulls<InitialBalanceItemDetail>(size)
        }
    }
}
