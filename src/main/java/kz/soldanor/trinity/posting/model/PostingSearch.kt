/*
 * Carries the filter for a postings search (a creation date period, optional lower and upper
 * document sums and an optional warehouse) and makes it Parcelable so it can travel in Android
 * bundles. writeToParcel stores the four fields in a fixed order, the Parcel constructor reads
 * them back in that same order, and CREATOR is what Android calls to rebuild the object.
 */
package kz.soldanor.trinity.posting.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.math.BigDecimal

import app.data.DateRange

/**
 * Поиск поступлений
 * @property createDatePeriod Период поиска
 * @property fromTotalSum Мин. сумма документа
 * @property toTotalSum Макс сумма документа
 * @property warehouseId Склад-приемник
 */
@Keep
data class PostingSearch(
    val createDatePeriod: DateRange,
    val fromTotalSum: BigDecimal? = null,
    val toTotalSum: BigDecimal? = null,
    val warehouseId: String? = null
) : Parcelable {

    /**
     * Reads must follow the write order exactly; the !! throws if the parcel held a null period.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(PostingSearch::class.java.classLoader)!!,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(createDatePeriod, flags)
        // BigDecimal goes through Serializable here, which also carries a null sum.
        parcel.writeSerializable(fromTotalSum)
        parcel.writeSerializable(toTotalSum)
        parcel.writeString(warehouseId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostingSearch> {
        override fun createFromParcel(parcel: Parcel): PostingSearch {
            return PostingSearch(parcel)
        }

        override fun newArray(size: Int): Array<PostingSearch?> {
            return arrayOfNulls(size)
        }
    }


}
