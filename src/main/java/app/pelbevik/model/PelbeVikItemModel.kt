package app.pelbevik.model

import kz.soldanor.trinity.product.model.CatalogProductDetail

/**
 * A draft line with its catalog product; [catalogProduct] is null when the product is no longer
 * in the catalog.
 */
data class PelbeVikItemModel(
    val pelbeVikItem: PelbeVikItem,
    val catalogProduct: CatalogProductDetail?,
)
