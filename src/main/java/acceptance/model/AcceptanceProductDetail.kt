/*
 * Pairs an acceptance product with its catalog product details in one value.
 */
package acceptance.model

import app.acceptance5.AcceptanceProduct
import kz.soldanor.trinity.product.model.CatalogProductDetail

data class AcceptanceProductDetail(
    val acceptanceProduct: AcceptanceProduct,
    val catalogProductDetail: CatalogProductDetail,
)
