package app.list.item

import kz.soldanor.trinity.lordenix.model.LordeNixDetail
import app.recycler.RowType
import content.adapter.BaseContentItem

/**
 * Unlike the child item, these listeners receive a String; the key is the classifier's externalId.
 */
class LordeNixDetailItem(
    val lordeNixDetail: LordeNixDetail,
    val onEditListener: (String) -> Unit,
    val onDeleteListener: (String) -> Unit,
) : BaseContentItem<RowType>(
    lordeNixDetail.lordeNix.externalId
) {
    private val itemType = RowType.CENTRAL_CLASSIFIER_DETAIL_ITEM
    override val contentType get() = itemType
}
