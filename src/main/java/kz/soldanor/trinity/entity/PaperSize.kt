/*
 * Maps stored integer codes to receipt paper sizes, each with a string resource for its display
 * title.
 */
package kz.soldanor.trinity.entity

import androidx.annotation.Keep
import androidx.annotation.StringRes
import kz.soldanor.trinity.R

@Keep
enum class PaperSize(val serializableValue: Int, @StringRes val titleResId: Int) {

    SMALL(0, R.string.s_small),
    SMALL_LITE(1, R.string.small_lite),
    NORMAL(2, R.string.normal),
    NORMAL_LITE(3, R.string.normal_lite);

    companion object {
        fun fromSerializableValue(serializableValue: Int): PaperSize {
            // Unknown codes, e.g. 7, fall back to NORMAL.
            return values().firstOrNull { it.serializableValue == serializableValue } ?: NORMAL
        }
    }
}
