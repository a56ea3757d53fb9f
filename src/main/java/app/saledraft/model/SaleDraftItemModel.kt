package app.saledraft.model

import kz.soldanor.trinity.product.model.CatalogProductDetail

/**
 * A draft line with its catalog product; [catalogProduct] is null when the product is no longer
 * in the catalog.
 */
data class SaleDraftItemModel(
    val saleDraftItem: SaleDraftItem,
    val catalogProduct: CatalogProductDetail?,
)
