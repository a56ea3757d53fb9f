package app.tellara.mapper

import app.returns.db.TellaRaPurposeEntity
import kz.soldanor.trinity.returnsupplierpurpose.model.TellaRaPurpose

/**
 * Entity and model carry the same four fields, so a round trip keeps code and all three names.
 */
object TellaRaPurposeMapper {
    fun toTellaRaPurposes(entities: List<TellaRaPurposeEntity>): List<TellaRaPurpose> =
        entities.map(::toTellaRaPurpose)

    fun toTellaRaPurpose(entity: TellaRaPurposeEntity): TellaRaPurpose =
        entity.run { TellaRaPurpose(code, name, nameEn, nameKk) }

    fun toPurposeEntities(tellaRaPurposes: List<TellaRaPurpose>): List<TellaRaPurposeEntity> =
        tellaRaPurposes.map(::toPurposeEntity)

    fun toPurposeEntity(tellaRaPurpose: TellaRaPurpose): TellaRaPurposeEntity =
        tellaRaPurpose.run { TellaRaPurposeEntity(code, name, nameEn, nameKk) }
}
