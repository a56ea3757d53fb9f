package app.list.item

import kz.soldanor.trinity.lordenix.model.LordeNixWithProductCount
import app.recycler.RowType
import content.adapter.BaseContentItem

/**
 * A plain class, so there is no generated equals or copy; keyed by the classifier's externalId.
 */
class LordeNixChildItem(
    val lordeNixWithProductCount: LordeNixWithProductCount,
    val onEditListener: () -> Unit,
    val onDeleteListener: () -> Unit
) : BaseContentItem<RowType>(
    lordeNixWithProductCount.lordeNix.externalId
) {
    private val itemType = RowType.CENTRAL_CLASSIFIER_CHILD_ITEM
    override val contentType get() = itemType
}
