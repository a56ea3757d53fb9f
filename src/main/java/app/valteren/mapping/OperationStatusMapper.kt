/*
 * Maps each OperationStatusResponse to the OperationStatus of the same name. The when has no else
 * branch, so adding a response constant stops compilation until it is mapped here.
 */
package app.valteren.mapping

import kz.soldanor.trinity.valteren.internal.data.model.OperationStatusResponse
import kz.soldanor.trinity.valteren.internal.domain.model.OperationStatus

object OperationStatusMapper {
    fun toDomain(response: OperationStatusResponse): OperationStatus =
        when (response) {
            OperationStatusResponse.SUCCESS -> OperationStatus.SUCCESS
            OperationStatusResponse.WAIT -> OperationStatus.WAIT
            OperationStatusResponse.FAIL -> OperationStatus.FAIL
        }
}
