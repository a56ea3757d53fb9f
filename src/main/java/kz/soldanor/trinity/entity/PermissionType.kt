/*
 * Permission kinds that Gson maps to and from the strings "1" through "12" via SerializedName. The
 * enum has no numeric field, and ordinals start at 0, so ORGANIZATION is "1" but ordinal 0.
 */
package kz.soldanor.trinity.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class PermissionType {

    @SerializedName("1")
    ORGANIZATION,

    @SerializedName("2")
    WAREHOUSE,

    @SerializedName("3")
    DEBT,

    @SerializedName("4")
    DEPOSIT_AND_WITHDRAWAL,

    @SerializedName("5")
    X_REPORT,

    @SerializedName("6")
    CLOSING_SHIFT,

    @SerializedName("7")
    PRICE_LIST,

    @SerializedName("8")
    SALE,

    @SerializedName("9")
    INVOICE,

    @SerializedName("10")
    SNT,

    @SerializedName("11")
    OUTLET,

    @SerializedName("12")
    EMPLOYER
}
