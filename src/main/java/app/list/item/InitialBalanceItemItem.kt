/*
 * Wraps an initial balance item detail as a row with plus, minus and item-click callbacks.
 */
package app.list.item

import kz.soldanor.trinity.initialbalance.model.InitialBalanceItemDetail
import app.recycler.RowType
import content.adapter.BaseContentItem

/**
 * The id comes from the nested initial balance item; as a data class, equality also compares the
 * three listener properties.
 */
data class InitialBalanceItemItem(
    val initialBalanceItemDetail: InitialBalanceItemDetail,
    val plusListener: () -> Unit,
    val minusListener: () -> Unit,
    val onItemListener: () -> Unit
) : BaseContentItem<RowType>(
    id = initialBalanceItemDetail.initialBalanceItem.id
) {
    override val contentType = RowType.INITIAL_BALANCE_ITEM
}
