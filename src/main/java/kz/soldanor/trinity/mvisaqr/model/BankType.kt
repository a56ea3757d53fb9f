/*
 * Bank codes that Gson writes and reads as strings, plus a lookup from a code string back to its
 * constant.
 */
package kz.soldanor.trinity.mvisaqr.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class BankType(val code: String) {
    @SerializedName("601")
    HALYK("601"),

    @SerializedName("722")
    GARRORO("722");

    companion object {
        /**
         * Any code that matches no constant falls back to HALYK instead of throwing.
         */
        fun fromCode(value: String): BankType =
            BankType.values().firstOrNull { it.code == value } ?: HALYK
    }
}
