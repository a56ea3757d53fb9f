/*
 * Translates operation types between the protobuf and domain enums, with UNDEFINED standing for
 * unknown values on the domain side.
 */
package app.sync.mapper

import kz.soldanor.trinity.synchronization.model.OperationType
import synchronization.Synchronization

internal object OperationTypeMapper {
    /**
     * Never returns null: any value not listed, including UNRECOGNIZED, falls through to
     * UNDEFINED.
     */
    fun toDomain(operationType: Synchronization.OperationType) = when (operationType) {
        Synchronization.OperationType.Acceptance -> OperationType.ACCEPTANCE
        // The protobuf names differ from the domain names here, e.g. MovementGoods to MOVEMENT and
        // BuyersReturn to RETURN_BUYER, so toProto must be kept in step.
        Synchronization.OperationType.MovementGoods -> OperationType.MOVEMENT
        Synchronization.OperationType.Posting -> OperationType.POSTING
        Synchronization.OperationType.BuyersReturn -> OperationType.RETURN_BUYER
        Synchronization.OperationType.ReturnToSupplier -> OperationType.RETURN_SUPPLIER
        Synchronization.OperationType.Sale -> OperationType.SALE
        Synchronization.OperationType.WriteOff -> OperationType.WRITEOFF
        else -> OperationType.UNDEFINED
    }

    fun toProto(operationType: OperationType) = when (operationType) {
        OperationType.ACCEPTANCE -> Synchronization.OperationType.Acceptance
        OperationType.MOVEMENT -> Synchronization.OperationType.MovementGoods
        OperationType.POSTING -> Synchronization.OperationType.Posting
        OperationType.RETURN_BUYER -> Synchronization.OperationType.BuyersReturn
        OperationType.RETURN_SUPPLIER -> Synchronization.OperationType.ReturnToSupplier
        OperationType.SALE -> Synchronization.OperationType.Sale
        OperationType.WRITEOFF -> Synchronization.OperationType.WriteOff
        OperationType.UNDEFINED -> Synchronization.OperationType.UNRECOGNIZED
    }
}
