/*
 * List row for a cashless payment action, keyed by the payment's id. As a data class, its equality
 * includes the click lambda, which is compared by reference.
 */
package app.list.item

import app.common.CashlessPayment
import app.recycler.RowType
import content.adapter.BaseContentItem

data class CashlessPaymentActionItem(
    val cashlessPayment: CashlessPayment,
    val onItemClicked: () -> Unit
) : BaseContentItem<RowType>(
    cashlessPayment.id
) {
    private val itemType = RowType.CASHLESS_PAYMENT_ACTION_ITEM

    override val contentType get() = itemType
}
