/*
 * Two numpad modes, each with an integer serializedValue: FUNCTION is 0 and DELIMITER is 1.
 */
package kz.soldanor.trinity.common.model

import androidx.annotation.Keep

@Keep
enum class NumpadFunctionMode(val serializedValue: Int) {
    FUNCTION(0),
    DELIMITER(1)
}
