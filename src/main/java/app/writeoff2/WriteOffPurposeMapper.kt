/*
 * Converts write-off purposes between entity form and model form by copying the code and the three
 * name fields one to one. The list functions map each element in turn, which keeps order and size.
 * toPurposes reuses toPurpose, while toEntities builds each entity inline.
 */
package app.writeoff2

import app.writeoff3.WriteOffPurposeEntity
import kz.soldanor.trinity.writeoffpurpose.model.WriteOffPurpose

object WriteOffPurposeMapper {

    fun toPurposes(entities: List<WriteOffPurposeEntity>): List<WriteOffPurpose> {
        return entities.map { entity -> toPurpose(entity) }
    }

    fun toPurpose(entity: WriteOffPurposeEntity): WriteOffPurpose {
        return WriteOffPurpose(
            code = entity.code,
            name = entity.name,
            nameKk = entity.nameKk,
            nameEn = entity.nameEn,
        )
    }

    fun toEntities(writeOffPurposes: List<WriteOffPurpose>): List<WriteOffPurposeEntity> {
        return writeOffPurposes.map { purpose ->
            WriteOffPurposeEntity(
                code = purpose.code,
                name = purpose.name,
                nameKk = purpose.nameKk,
                nameEn = purpose.nameEn,
            )
        }
    }
}
