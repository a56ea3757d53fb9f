package mapper2

import shift.dao.ShiftEntity
import shifts.Shift

object EntityMapper {
    /**
     * Maps each entity in order. An empty list gives an empty list.
     */
    fun toModels(entities: List<ShiftEntity>): List<Shift> {
        return entities
            .asSequence()
            .map { entity -> toModel(entity) }
            .toList()
    }

    fun toModel(entity: ShiftEntity): Shift {
        // The entity's cashboxId is copied to the model's cashboxId; toEntity maps it back, so both
        // must change together.
        return Shift(entity.id, entity.number, entity.startDate, entity.endDate, type = entity.type, cashboxId = entity.cashboxId)
    }

    fun toEntity(model: Shift): ShiftEntity {
        return ShiftEntity(model.id, model.number, model.startDate, model.endDate, type = model.type, cashboxId = model.cashboxId)
    }
}
