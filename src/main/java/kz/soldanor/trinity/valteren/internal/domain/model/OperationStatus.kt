/*
 * Domain-layer operation state with the same three values as OperationStatusResponse but no JSON
 * mappings.
 */
package kz.soldanor.trinity.valteren.internal.domain.model

import androidx.annotation.Keep

@Keep
enum class OperationStatus {
    WAIT, FAIL, SUCCESS
}
