/*
 * Maps each response operation status one-to-one onto the domain OperationStatus of the same name.
 */
package mapper3

import kz.soldanor.trinity.pridavo.internal.data.model.OperationStatusResponse
import kz.soldanor.trinity.pridavo.internal.domain.model.OperationStatus

internal object OperationStatusMapper {

    fun toStatus(response: OperationStatusResponse): OperationStatus {
        // The when expression has no else branch, so a new response value will not compile until
        // it is mapped here.
        return when (response) {
            OperationStatusResponse.SUCCESS -> OperationStatus.SUCCESS
            OperationStatusResponse.WAIT -> OperationStatus.WAIT
            OperationStatusResponse.FAIL -> OperationStatus.FAIL
        }
    }
}
