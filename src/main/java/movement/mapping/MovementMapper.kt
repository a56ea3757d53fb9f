/*
 * Converts movement data between storage and domain shapes. toMovement and toEntity copy the same
 * twelve fields in opposite directions. toDetail wraps toMovement with the related records a
 * MovementRecord carries, and toDetails applies toDetail to a list, keeping its order.
 */
package movement.mapping

import app.data.movement.MovementEntity
import app.data.movement.MovementRecord
import app.movement.model.MovementDetail
import kz.soldanor.trinity.movement.model.Movement
import mapping.outlet.OutletMapper
import warehouse.WarehouseMapper

internal object MovementMapper {

    fun toDetails(entities: List<MovementRecord>): List<MovementDetail> {
        // An empty input gives an empty list.
        return entities.map(::toDetail)
    }

    /**
     * Each of sender, recipient, dateFrom and dateTo is mapped only when present, and a null stays
     * null in the detail.
     */
    fun toDetail(entity: MovementRecord): MovementDetail = MovementDetail(
        movement = toMovement(entity.movement),
        outletIdFrom = entity.sender?.let(OutletMapper::entityToOutlet),
        outletIdTo = entity.recipient?.let(OutletMapper::entityToOutlet),
        warehouseIdFrom = entity.dateFrom?.let(WarehouseMapper::toModel),
        warehouseIdTo = entity.dateTo?.let(WarehouseMapper::toModel)
    )

    /**
     * A field added to both Movement and MovementEntity must be copied here and in toEntity, or it
     * is lost on a round trip.
     */
    fun toMovement(entity: MovementEntity): Movement = Movement(
        id = entity.id,
        externalId = entity.externalId,
        outletIdFrom = entity.outletIdFrom,
        outletIdTo = entity.outletIdTo,
        warehouseIdFrom = entity.warehouseIdFrom,
        warehouseIdTo = entity.warehouseIdTo,
        documentDate = entity.documentDate,
        documentName = entity.documentName,
        documentNumber = entity.documentNumber,
        responsible = entity.responsible,
        dateTime = entity.dateTime,
        number = entity.number
    )

    fun toEntity(movement: Movement): MovementEntity = MovementEntity(
        id = movement.id,
        externalId = movement.externalId,
        outletIdFrom = movement.outletIdFrom,
        outletIdTo = movement.outletIdTo,
        warehouseIdFrom = movement.warehouseIdFrom,
        warehouseIdTo = movement.warehouseIdTo,
        documentDate = movement.documentDate,
        documentName = movement.documentName,
        documentNumber = movement.documentNumber,
        responsible = movement.responsible,
        dateTime = movement.dateTime,
        number = movement.number
    )
}
