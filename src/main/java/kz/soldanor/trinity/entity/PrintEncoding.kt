/*
 * Character encodings for printing, with value holding the encoding name and serializedName the
 * stored integer code.
 */
package kz.soldanor.trinity.entity

import androidx.annotation.Keep

@Keep
enum class PrintEncoding(val value: String, val serializedName: Int) {
    UTF_8("utf-8", 0),
    WINDOWS_1251("windows-1251", 1),
    CP_866("cp-866", 2),
    GBK("gbk", 3),
    ;

    companion object {
        /**
         * Unmatched codes, e.g. 4, fall back to UTF_8.
         */
        fun fromSerializedName(serializedName: Int): PrintEncoding {
            return values().firstOrNull { it.serializedName == serializedName } ?: UTF_8
        }
    }
}
