/*
 * Copies purpose fields between the stored entity and the domain model, in both directions. Fields
 * pass by position in the order code, name, nameEn, nameKk, so both constructors must keep that
 * order. The list forms convert each element, keep the order, and give an empty list for empty
 * input.
 */
package app.returnsupplier.mapper

import app.returns.db.ReturnSupplierPurposeEntity
import kz.soldanor.trinity.returnsupplierpurpose.model.ReturnSupplierPurpose

object ReturnSupplierPurposeMapper {
    fun toReturnSupplierPurposes(entities: List<ReturnSupplierPurposeEntity>): List<ReturnSupplierPurpose> =
        entities.map(::toReturnSupplierPurpose)

    fun toReturnSupplierPurpose(entity: ReturnSupplierPurposeEntity): ReturnSupplierPurpose =
        entity.run { ReturnSupplierPurpose(code, name, nameEn, nameKk) }

    fun toPurposeEntities(returnSupplierPurposes: List<ReturnSupplierPurpose>): List<ReturnSupplierPurposeEntity> =
        returnSupplierPurposes.map(::toPurposeEntity)

    fun toPurposeEntity(returnSupplierPurpose: ReturnSupplierPurpose): ReturnSupplierPurposeEntity =
        returnSupplierPurpose.run { ReturnSupplierPurposeEntity(code, name, nameEn, nameKk) }
}
