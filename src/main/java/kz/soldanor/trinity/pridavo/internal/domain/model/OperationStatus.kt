/*
 * Public counterpart of the internal OperationStatusResponse, with the same three states and no
 * JSON mapping.
 */
package kz.soldanor.trinity.pridavo.internal.domain.model

import androidx.annotation.Keep

@Keep
enum class OperationStatus {
    WAIT, FAIL, SUCCESS
}
