/*
 * Wraps a price list item detail as a row with favorite, print and item-click callbacks.
 */
package app.list.item

import app.pricing.PriceListItemDetail
import app.recycler.RowType
import content.adapter.BaseContentItem

/**
 * onFavoriteListener receives a Boolean, unlike the other no-argument callbacks. The row id comes
 * from the nested price list item.
 */
data class PriceListItemItem(
    val priceListItemDetail: PriceListItemDetail,
    val onFavoriteListener: (Boolean) -> Unit,
    val onPrintClicked: () -> Unit,
    val onItemClicked: () -> Unit
) : BaseContentItem<RowType>(
    id = priceListItemDetail.priceListItem.id
) {
    override val contentType = RowType.PRICE_LIST_ITEM_ITEM
}
