/*
 * Lists the acceptance statuses, each pairing an integer code with a display string and a colour
 * resource. fromSerializedValue turns a code back into a constant.
 */
package acceptance

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import kz.soldanor.trinity.R

enum class AcceptanceStatus(
    val serializedValue: Int,
    @StringRes val resId: Int,
    @ColorRes val colorResId: Int
) {
    NOT_END_RASSHITIE(
        serializedValue = 1,
        resId = R.string.not_end_rasshitie,
        colorResId = R.color.colorRed
    ),
    RASSHITA(
        serializedValue = 2,
        resId = R.string.rasshita,
        colorResId = R.color.colorGreen
    ),
    NA_RASSHITII(
        serializedValue = 3,
        resId = R.string.na_rasshitii,
        colorResId = R.color.colorBlue
    );

    companion object {
        /**
         * The code is matched by a linear scan. An unknown code such as 0 or 7 falls back to
         * NA_RASSHITII, which is also Acceptance's default status.
         */
        fun fromSerializedValue(value: Int): AcceptanceStatus {
            return values().firstOrNull {
                it.serializedValue == value
            } ?: NA_RASSHITII
        }
    }
}
