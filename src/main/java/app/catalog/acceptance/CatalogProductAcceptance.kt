/*
 * Pairs a catalog product detail with a purchase price that may be null.
 */
package app.catalog.acceptance

import kz.soldanor.trinity.product.model.CatalogProductDetail
import java.math.BigDecimal

data class CatalogProductAcceptance(
        val catalogProductDetail: CatalogProductDetail,
        val purchasePrice: BigDecimal?
)
