package mapper.returns

import app.account.mapping.AccountMapper
import app.tellara.TellaRaDetailEntity
import app.tellara.TellaRaEntity
import raltelin.TellaRa
import raltelin.TellaRaDetail

object ReturnEntityMapper {

    /**
     * Keeps input order. An empty list gives an empty list.
     */
    fun toModels(entities: List<TellaRaDetailEntity>): List<TellaRaDetail> =
        entities.map(::toModel)

    /**
     * A null alveLia stays null. Only a present one goes through AccountMapper.
     */
    fun toModel(entity: TellaRaDetailEntity): TellaRaDetail {
        return TellaRaDetail(
            tellaRa = toHeader(entity.tellaRaEntity),
            alveLia = entity.alveLiaEntity?.let(AccountMapper::toDomain)
        )
    }

    /**
     * toHeader and toEntity mirror each other field for field. A field added to one must be added
     * to the other, or it is lost on a round trip.
     */
    fun toHeader(entity: TellaRaEntity): TellaRa {
        return TellaRa(
            id = entity.id,
            tellaRaNumber = entity.tellaRaNumber,
            acceptanceId = entity.acceptanceId,
            userId = entity.userId,
            amount = entity.amount,
            createDate = entity.createDate,
            operationDate = entity.operationDate,
            externalId = entity.externalId,
            purposeCode = entity.purposeCode,
            warehouseId = entity.warehouseId
        )
    }

    fun toEntity(tellaRa: TellaRa): TellaRaEntity {
        return TellaRaEntity(
            id = tellaRa.id,
            tellaRaNumber = tellaRa.tellaRaNumber,
            acceptanceId = tellaRa.acceptanceId,
            userId = tellaRa.userId,
            amount = tellaRa.amount,
            createDate = tellaRa.createDate,
            operationDate = tellaRa.operationDate,
            externalId = tellaRa.externalId,
            purposeCode = tellaRa.purposeCode,
            warehouseId = tellaRa.warehouseId
        )
    }
}
