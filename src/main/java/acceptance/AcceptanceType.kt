/*
 * Lists the acceptance types, each with an integer code and two string resources.
 * fromSerializedValue maps a code back to a constant.
 */
package acceptance

import androidx.annotation.StringRes
import kz.soldanor.trinity.R

enum class AcceptanceType(
    val serializedValue: Int,
    @StringRes val resId: Int,
    @StringRes val logoResId: Int
) {
    NORMAL(
        serializedValue = 1,
        resId = R.string.default_acceptance,
        logoResId = R.string.default_acceptance_logo
    ),
    CONSIGNMENT(
        serializedValue = 2,
        resId = R.string.consignment,
        logoResId = R.string.consignment_logo
    );

    companion object {
        /**
         * Any code other than 1 or 2, for example 3, yields NORMAL, which is also Acceptance's
         * default type.
         */
        fun fromSerializedValue(value: Int): AcceptanceType {
            return values().firstOrNull {
                it.serializedValue == value
            } ?: NORMAL
        }
    }
}
