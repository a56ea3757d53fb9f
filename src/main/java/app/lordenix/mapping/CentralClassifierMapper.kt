/*
 * Converts central classifiers between database entities, spreadsheet import rows and domain
 * models. Every conversion into the domain model goes through toClassifier, so the composite
 * results (with child count, with product count, and detail) only add their count fields around
 * it. The mapper holds no state. Its list variants map element by element, keep the order and
 * return an empty list for empty input.
 */
package app.lordenix.mapping

import centralclassifier.CentralClassifierDetailEntity
import centralclassifier.CentralClassifierEntity
import centralclassifier.CentralClassifierWithChildCountEntity
import centralclassifier.CentralClassifierWithProductCountView
import kz.soldanor.trinity.centralclassifier.model.CentralClassifier
import kz.soldanor.trinity.centralclassifier.model.CentralClassifierDetail
import kz.soldanor.trinity.centralclassifier.model.CentralClassifierWithChildCount
import kz.soldanor.trinity.centralclassifier.model.CentralClassifierWithProductCount
import kz.soldanor.trinity.centralclassifier.model.CentralClassifierXLS

object CentralClassifierMapper {
    fun toClassifiers(entities: List<CentralClassifierEntity>): List<CentralClassifier> {
        return entities.map { centralClassifierEntity ->
            toClassifier(centralClassifierEntity)
        }
    }

    /**
     * Copies all six fields one to one. toEntity is the exact reverse, so going from entity to
     * model and back to entity keeps every value.
     */
    fun toClassifier(entity: CentralClassifierEntity): CentralClassifier {
        return CentralClassifier(
            externalId = entity.externalId,
            name = entity.name,
            nameEn = entity.nameEn,
            nameKk = entity.nameKk,
            parentExternalId = entity.parentExternalId,
            status = entity.status
        )
    }

    fun toClassifierWithChildCount(entity: CentralClassifierWithChildCountEntity): CentralClassifierWithChildCount {
        return CentralClassifierWithChildCount(
            centralClassifier = toClassifier(entity.centralClassifierEntity),
            childCount = entity.childCount,
        )
    }

    /**
     * Each detail carries its nested children, converted through toClassifierWithProductCount. For
     * example, a detail with three child views yields three CentralClassifierWithProductCount
     * values in the same order.
     */
    fun toClassifierDetails(entities: List<CentralClassifierDetailEntity>): List<CentralClassifierDetail> {
        return entities.map { centralClassifierDetailEntity ->
            CentralClassifierDetail(
                centralClassifier = toClassifier(centralClassifierDetailEntity.centralClassifierEntity),
                productCount = centralClassifierDetailEntity.productCount,
                childSumProductCount = centralClassifierDetailEntity.childSumProductCount,
                childCentralClassifiers = centralClassifierDetailEntity.childCentralClassifiers.map { centralClassifierWithProductCountView ->
                    toClassifierWithProductCount(centralClassifierWithProductCountView)
                },
            )
        }
    }

    fun toClassifierWithProductCount(view: CentralClassifierWithProductCountView): CentralClassifierWithProductCount {
        return CentralClassifierWithProductCount(
            centralClassifier = toClassifier(view.centralClassifierEntity),
            productCount = view.productCount,
        )
    }

    fun toClassifiersWithChildCount(entities: List<CentralClassifierWithChildCountEntity>): List<CentralClassifierWithChildCount> {
        return entities.map { centralClassifierWithChildCountEntity ->
            toClassifierWithChildCount(centralClassifierWithChildCountEntity)
        }
    }

    /**
     * No status is passed, so an imported row takes the CentralClassifier constructor's default
     * status instead of a value from the sheet.
     */
    fun fromXls(centralClassifierXLS: CentralClassifierXLS): CentralClassifier {
        return CentralClassifier(
            externalId = centralClassifierXLS.externalId,
            name = centralClassifierXLS.name,
            nameEn = centralClassifierXLS.nameEn,
            nameKk = centralClassifierXLS.nameKk,
            parentExternalId = centralClassifierXLS.parentExternalId,
        )
    }

    fun toEntity(centralClassifier: CentralClassifier): CentralClassifierEntity {
        return CentralClassifierEntity(
            externalId = centralClassifier.externalId,
            name = centralClassifier.name,
            nameEn = centralClassifier.nameEn,
            nameKk = centralClassifier.nameKk,
            parentExternalId = centralClassifier.parentExternalId,
            status = centralClassifier.status,
        )
    }
}
