/*
 * Converts one joined acceptance-and-catalog row into the domain detail by handing each half to
 * its own row mapper; it holds no state, and AcceptanceProductDetailDatabase calls map once per
 * row in query order.
 */
package acceptanceproductdetail.mapper

import acceptance.model.AcceptanceProductDetail
import acceptancemapper.AcceptanceProductMapper
import app.catalog.mapper.CatalogProductMapper
import acceptanceproductdetail.data.AcceptanceProductDetailEntity

/**
 * Converts an acceptance line read together with its catalog product to AcceptanceProductDetail.
 */
object AcceptanceProductDetailMapper {

    fun map(entity: AcceptanceProductDetailEntity): AcceptanceProductDetail =
        AcceptanceProductDetail(
            acceptanceProduct = AcceptanceProductMapper.toModel(entity.acceptanceProductEntity),
            catalogProductDetail = CatalogProductMapper.toCatalogProductDetail(entity.catalogProductDetailEntity)
        )
}
