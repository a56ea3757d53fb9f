/*
 * Converts draft lines between the stored SaleDraftItemEntity and the SaleDraftItem model, field
 * by field. Also turns SaleDraftItemRecord rows, which pair a line with its loaded catalog
 * product, into SaleDraftItemModel values.
 */
package app.saledraft.mapper

import app.catalog.mapper.CatalogProductMapper
import app.saledraftitem.SaleDraftItemEntity
import app.saledraftitem.SaleDraftItemRecord
import app.saledraft.model.SaleDraftItem
import app.saledraft.model.SaleDraftItemModel

object SaleDraftItemMapper {
    fun toModel(entity: SaleDraftItemEntity): SaleDraftItem {
        return SaleDraftItem(
            id = entity.id,
            catalogProductId = entity.catalogProductId,
            draftId = entity.draftId,
            count = entity.count,
            price = entity.price,
            mark = entity.mark
        )
    }

    /**
     * The output keeps the input order. When a record's storedEntity is null, as when the line's
     * product id matched no catalog row, catalogProduct is null and is not mapped.
     */
    fun toItemModels(entities: List<SaleDraftItemRecord>): List<SaleDraftItemModel> {
        return entities.map { entity ->
            SaleDraftItemModel(
                saleDraftItem = toModel(entity.saleDraftItemEntity),
                catalogProduct = entity.storedEntity?.let { CatalogProductMapper.toCatalogProductDetail(it) }
            )
        }
    }

    /**
     * Field-for-field inverse of toModel; the list keeps its order and size.
     */
    fun toEntities(saleDraftItems: List<SaleDraftItem>): List<SaleDraftItemEntity> {
        return saleDraftItems.map {
            SaleDraftItemEntity(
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
