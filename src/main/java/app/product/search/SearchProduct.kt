/*
 * Holds a CatalogProduct together with its CatalogProductDetail in one value.
 */
package app.product.search

import kz.soldanor.trinity.product.model.CatalogProduct
import kz.soldanor.trinity.product.model.CatalogProductDetail

data class SearchProduct(
    val catalogProductDetail: CatalogProductDetail,
    val catalogProduct: CatalogProduct
)
