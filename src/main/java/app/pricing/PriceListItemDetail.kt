/*
 * Pairs one price list item with its catalog product detail, which may be null when none is
 * available.
 */
package app.pricing

import kz.soldanor.trinity.pricelistitem.model.PriceListItem
import kz.soldanor.trinity.product.model.CatalogProductDetail

data class PriceListItemDetail(
	val priceListItem: PriceListItem,
	val catalogProductDetail: CatalogProductDetail?,
)
