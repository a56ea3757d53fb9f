package mapper.returns

import app.account.mapping.AccountMapper
import app.returnsupplier.ReturnSupplierDetailEntity
import app.returnsupplier.ReturnSupplierEntity
import returnsupplierdomain.ReturnSupplier
import returnsupplierdomain.ReturnSupplierDetail

object ReturnEntityMapper {

    /**
     * Keeps the input order and size, and an empty list gives an empty list.
     */
    fun toModels(entities: List<ReturnSupplierDetailEntity>): List<ReturnSupplierDetail> =
        entities.map(::toModel)

    /**
     * The header is mapped on every call, while a null acceptanceDetailEntity simply gives a null
     * acceptanceDetail.
     */
    fun toModel(entity: ReturnSupplierDetailEntity): ReturnSupplierDetail {
        return ReturnSupplierDetail(
            returnSupplier = toHeader(entity.returnSupplierEntity),
            acceptanceDetail = entity.acceptanceDetailEntity?.let(AccountMapper::toDomain)
        )
    }

    fun toHeader(entity: ReturnSupplierEntity): ReturnSupplier {
        return ReturnSupplier(
            id = entity.id,
            returnSupplierNumber = entity.returnSupplierNumber,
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

    /**
     * Writes back only the header fields, because this object has no reverse mapping for the
     * acceptance detail.
     */
    fun toEntity(returnSupplier: ReturnSupplier): ReturnSupplierEntity {
        return ReturnSupplierEntity(
            id = returnSupplier.id,
            returnSupplierNumber = returnSupplier.returnSupplierNumber,
            acceptanceId = returnSupplier.acceptanceId,
            userId = returnSupplier.userId,
            amount = returnSupplier.amount,
            createDate = returnSupplier.createDate,
            operationDate = returnSupplier.operationDate,
            externalId = returnSupplier.externalId,
            purposeCode = returnSupplier.purposeCode,
            warehouseId = returnSupplier.warehouseId
        )
    }
}
