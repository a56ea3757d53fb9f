package app.pelbevik.mapper

import app.catalog.mapper.CatalogProductMapper
import app.pelsavio.PelbeVikItemEntity
import app.pelsavio.PelbeVikItemRecord
import app.pelbevik.model.PelbeVikItem
import app.pelbevik.model.PelbeVikItemModel

object PelbeVikItemMapper {
    fun toModel(entity: PelbeVikItemEntity): PelbeVikItem {
        return PelbeVikItem(
            id = entity.id,
            catalogProductId = entity.catalogProductId,
            draftId = entity.draftId,
            count = entity.count,
            price = entity.price,
            mark = entity.mark
        )
    }

    /**
     * Keeps input order, and an empty list gives an empty list. When storedEntity is null,
     * catalogProduct stays null instead of failing the whole list.
     */
    fun toItemModels(entities: List<PelbeVikItemRecord>): List<PelbeVikItemModel> {
        return entities.map { entity ->
            PelbeVikItemModel(
                pelbeVikItem = toModel(entity.pelbeVikItemEntity),
                catalogProduct = entity.storedEntity?.let { CatalogProductMapper.toCatalogProductDetail(it) }
            )
        }
    }

    /**
     * One entity per item, in the same order, copying every field unchanged.
     */
    fun toEntities(pelbeVikItems: List<PelbeVikItem>): List<PelbeVikItemEntity> {
        return pelbeVikItems.map {
            PelbeVikItemEntity(
                id = it.id,
                catalogProductId = it.catalogProductId,
                draftId = it.draftId,
                count = it.count,
                price = it.price,
                mark = it.mark
            )
        }
    }
}
