package warehouse

import app.common.RowStatus
import app.domain.warehouse.WarehouseEntity
import app.warehouse.Warehouse
import kz.soldanor.trinity.warehouse.data.api.model.WarehouseResponse
import java.util.Date

internal object WarehouseMapper {

    /**
     * Field-for-field copy; keep it in step with toEntity so a round trip loses nothing.
     */
    fun toModel(entity: WarehouseEntity): Warehouse = Warehouse(
        id = entity.id,
        name = entity.name,
        externalId = entity.externalId,
        outletId = entity.outletId,
        type = entity.type,
        changedDate = entity.changedDate,
        status = entity.status
    )

    fun toModels(entities: List<WarehouseEntity>): List<Warehouse> = entities.map(::toModel)

    fun toEntity(warehouse: Warehouse): WarehouseEntity = WarehouseEntity(
        id = warehouse.id,
        name = warehouse.name,
        externalId = warehouse.externalId,
        outletId = warehouse.outletId,
        type = warehouse.type,
        changedDate = warehouse.changedDate,
        status = warehouse.status
    )

    fun toEntities(warehouses: List<Warehouse>): List<WarehouseEntity> = warehouses.map(::toEntity)

    /**
     * Every warehouse gets the same outletId and is stamped as changed now; a null name or
     * external id becomes empty.
     */
    fun fromResponses(outletId: String, responses: List<WarehouseResponse>): List<Warehouse> =
        responses.map { response ->
            Warehouse(
                id = response.id.toString(),
                name = response.name ?: "",
                externalId = response.externalId ?: "",
                outletId = outletId,
                type = response.type,
                changedDate = Date(),
                status = RowStatus.ACTIVE
            )
        }
}
