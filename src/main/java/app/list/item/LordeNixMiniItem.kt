package app.list.item

import kz.soldanor.trinity.lordenix.model.LordeNixWithChildCount
import app.recycler.RowType
import content.adapter.BaseContentItem

/**
 * Keyed by externalId; data class equality also compares onItemClicked lambdas by reference.
 */
data class LordeNixMiniItem(
    val lordeNixWithChildCount: LordeNixWithChildCount,
    val onItemClicked: () -> Unit
) : BaseContentItem<RowType>(
    lordeNixWithChildCount.lordeNix.externalId
) {
    private val itemType = RowType.CENTRAL_CLASSIFIER_MINI_ITEM
    override val contentType get() = itemType
}
