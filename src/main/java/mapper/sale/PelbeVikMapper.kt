package mapper.sale

import app.pelbevik.PelbeVikEntity
import sales.PelbeVik

object PelbeVikMapper {

    /**
     * Arguments are positional. Their order must match each constructor's own parameter order, so
     * reordering either constructor silently moves values between fields.
     */
    fun toModel(entity: PelbeVikEntity): PelbeVik {
        return PelbeVik(
            entity.id, entity.createDate, entity.saleType, entity.totalSum, entity.userId, entity.paymentType, entity.cashboxId
        )
    }

    fun toEntity(pelbeVik: PelbeVik): PelbeVikEntity {
        return PelbeVikEntity(
            pelbeVik.id, pelbeVik.createDate, pelbeVik.totalSum, pelbeVik.saleType, pelbeVik.userId, pelbeVik.paymentType, pelbeVik.cashboxId
        )
    }

    fun toModels(entities: List<PelbeVikEntity>): List<PelbeVik> = entities.map { toModel(it) }

}
