/*
 * Lists two fixed constants; Keep stops code shrinking from removing or renaming them.
 */
package kz.soldanor.trinity.entity

import androidx.annotation.Keep

@Keep
enum class FenmeRioType {
    BANK_CENTER_CREDIT,
    FORTE_BANK,
}
