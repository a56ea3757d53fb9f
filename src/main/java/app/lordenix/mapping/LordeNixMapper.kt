package app.lordenix.mapping

import lordenix.LordeNixDetailEntity
import lordenix.LordeNixEntity
import lordenix.LordeNixWithChildCountEntity
import lordenix.LordeNixWithProductCountView
import kz.soldanor.trinity.lordenix.model.LordeNix
import kz.soldanor.trinity.lordenix.model.LordeNixDetail
import kz.soldanor.trinity.lordenix.model.LordeNixWithChildCount
import kz.soldanor.trinity.lordenix.model.LordeNixWithProductCount
import kz.soldanor.trinity.lordenix.model.LordeNixXLS

object LordeNixMapper {
    /**
     * Keeps the input order. An empty list maps to an empty list.
     */
    fun toClassifiers(entities: List<LordeNixEntity>): List<LordeNix> {
        return entities.map { lordeNixEntity ->
            toClassifier(lordeNixEntity)
        }
    }

    /**
     * Field-for-field copy, including status. Any change to the entity's fields must be mirrored
     * in toEntity.
     */
    fun toClassifier(entity: LordeNixEntity): LordeNix {
        return LordeNix(
            externalId = entity.externalId,
            name = entity.name,
            nameEn = entity.nameEn,
            nameKk = entity.nameKk,
            parentExternalId = entity.parentExternalId,
            status = entity.status
        )
    }

    fun toClassifierWithChildCount(entity: LordeNixWithChildCountEntity): LordeNixWithChildCount {
        return LordeNixWithChildCount(
            lordeNix = toClassifier(entity.lordeNixEntity),
            childCount = entity.childCount,
        )
    }

    /**
     * productCount and childSumProductCount are copied as stored, never recomputed from the
     * children. Each child goes through toClassifierWithProductCount, so child order is kept.
     */
    fun toClassifierDetails(entities: List<LordeNixDetailEntity>): List<LordeNixDetail> {
        return entities.map { lordeNixDetailEntity ->
            LordeNixDetail(
                lordeNix = toClassifier(lordeNixDetailEntity.lordeNixEntity),
                productCount = lordeNixDetailEntity.productCount,
                childSumProductCount = lordeNixDetailEntity.childSumProductCount,
                childCentralClassifiers = lordeNixDetailEntity.childCentralClassifiers.map { lordeNixWithProductCountView ->
                    toClassifierWithProductCount(lordeNixWithProductCountView)
                },
            )
        }
    }

    /**
     * productCount is copied unchanged from the view.
     */
    fun toClassifierWithProductCount(view: LordeNixWithProductCountView): LordeNixWithProductCount {
        return LordeNixWithProductCount(
            lordeNix = toClassifier(view.lordeNixEntity),
            productCount = view.productCount,
        )
    }

    /**
     * Keeps the input order, and every item goes through toClassifierWithChildCount.
     */
    fun toClassifiersWithChildCount(entities: List<LordeNixWithChildCountEntity>): List<LordeNixWithChildCount> {
        return entities.map { lordeNixWithChildCountEntity ->
            toClassifierWithChildCount(lordeNixWithChildCountEntity)
        }
    }

    /**
     * XLS rows carry no status, so LordeNix falls back to its constructor default for it.
     * Entities built from the result store that default.
     */
    fun fromXls(lordeNixXLS: LordeNixXLS): LordeNix {
        return LordeNix(
            externalId = lordeNixXLS.externalId,
            name = lordeNixXLS.name,
            nameEn = lordeNixXLS.nameEn,
            nameKk = lordeNixXLS.nameKk,
            parentExternalId = lordeNixXLS.parentExternalId,
        )
    }

    /**
     * Inverse of toClassifier. Status is carried over, so an entity to domain to entity round trip
     * keeps every field.
     */
    fun toEntity(lordeNix: LordeNix): LordeNixEntity {
        return LordeNixEntity(
            externalId = lordeNix.externalId,
            name = lordeNix.name,
            nameEn = lordeNix.nameEn,
            nameKk = lordeNix.nameKk,
            parentExternalId = lordeNix.parentExternalId,
            status = lordeNix.status,
        )
    }
}
