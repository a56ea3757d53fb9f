/*
 * Defines user roles that Gson maps to and from the strings "0" to "6", along with a derived list
 * of lower roles for each licence level.
 */
package kz.soldanor.trinity.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class RoleType {
    /**
     * Gson uses these strings instead of constant names, so reordering constants does not change
     * the serialized values.
     */
    @SerializedName("0")
    NONE,

    @SerializedName("1")
    NO_LICENCE,

    @SerializedName("2")
    GENERAL_LICENCE,

    @SerializedName("3")
    STORE_LICENSE,

    @SerializedName("4")
    CASHBOX_LICENSE,

    @SerializedName("5")
    SERVICE_CENTER,

    @SerializedName("6")
    SUPPORT;

    /**
     * Recomputed on every access; for example, CASHBOX_LICENSE gives NO_LICENCE, GENERAL_LICENCE
     * and STORE_LICENSE, while NONE, NO_LICENCE, SERVICE_CENTER and SUPPORT give empty lists.
     */
    val children: List<RoleType>
        get() = when (this) {
            NONE -> emptyList()
            NO_LICENCE -> emptyList()
            GENERAL_LICENCE -> listOf(NO_LICENCE)
            STORE_LICENSE -> listOf(NO_LICENCE, GENERAL_LICENCE)
            CASHBOX_LICENSE -> listOf(NO_LICENCE, GENERAL_LICENCE, STORE_LICENSE)
            SERVICE_CENTER -> emptyList()
            SUPPORT -> emptyList()
        }
}
