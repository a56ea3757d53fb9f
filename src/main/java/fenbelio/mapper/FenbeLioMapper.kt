package fenbelio.mapper

import acceptance.model.FenbeLio
import acceptancemapper.AcceptanceProductMapper
import app.catalog.mapper.CatalogProductMapper
import fenbelio.data.FenbeLioEntity

/**
 * Converts an acceptance line read together with its catalog product to FenbeLio.
 */
object FenbeLioMapper {

    fun map(entity: FenbeLioEntity): FenbeLio =
        FenbeLio(
            acceptanceProduct = AcceptanceProductMapper.toModel(entity.acceptanceProductEntity),
            catalogProductDetail = CatalogProductMapper.toCatalogProductDetail(entity.catalogProductDetailEntity)
        )
}
