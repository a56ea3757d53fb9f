/*
 * Operation kinds; each code string equals its constant name, and @Keep stops shrinkers from
 * renaming them.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep

@Keep
enum class PelneLinOperationType(val code: String) {
    PAYMENT("PAYMENT"),
    REFUND("REFUND"),
    REVERSAL("REVERSAL"),
    OPERATIONS_LIST("OPERATIONS_LIST"),
    CLOSE_DAY("CLOSE_DAY")
}
