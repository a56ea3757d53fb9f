package app.list.item

import app.common.TorroLor
import app.recycler.RowType
import content.adapter.BaseContentItem

/**
 * Data class equality also compares onItemClicked, so a fresh lambda makes rows unequal.
 */
data class TorroLorActionItem(
    val torroLor: TorroLor,
    val onItemClicked: () -> Unit
) : BaseContentItem<RowType>(
    torroLor.id
) {
    private val itemType = RowType.CASHLESS_PAYMENT_ACTION_ITEM

    override val contentType get() = itemType
}
