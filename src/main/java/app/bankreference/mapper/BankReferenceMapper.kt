/*
 * Converts bank reference records field by field between the storage entity and the domain model,
 * in both directions. Both functions keep list order and size, and copy id, bik, code and the
 * three name fields unchanged.
 */
package app.bankreference.mapper

import bankreference.BankReferenceEntity
import kz.soldanor.trinity.bankreference.domain.model.BankReference

object BankReferenceMapper {
    /**
     * An empty list gives an empty list, and no filtering or deduplication is done, so repeated
     * ids pass through as they are.
     */
    fun toDomain(entities: List<BankReferenceEntity>): List<BankReference> {
        return entities.map {
            BankReference(
                id = it.id,
                bik = it.bik,
                code = it.code,
                nameRu = it.nameRu,
                nameKz = it.nameKz,
                nameEn = it.nameEn
            )
        }
    }

    fun toEntities(bankReferences: List<BankReference>): List<BankReferenceEntity> {
        return bankReferences.map {
            BankReferenceEntity(
                id = it.id,
                bik = it.bik,
                code = it.code,
                nameRu = it.nameRu,
                nameKz = it.nameKz,
                nameEn = it.nameEn
            )
        }
    }
}
