/*
 * Enum whose only constant, ANOTHER, carries the string code "0".
 */
package kz.soldanor.trinity.centralclassifier.model

import androidx.annotation.Keep

@Keep
enum class CentralClassifiers(val code: String) {
    ANOTHER("0")
}
