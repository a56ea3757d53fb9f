/*
 * Compact classifier row with a child count and one click callback, keyed by external id.
 * Data-class equality compares the callback by reference.
 */
package app.list.item

import kz.soldanor.trinity.centralclassifier.model.CentralClassifierWithChildCount
import app.recycler.RowType
import content.adapter.BaseContentItem

data class CentralClassifierMiniItem(
    val centralClassifierWithChildCount: CentralClassifierWithChildCount,
    val onItemClicked: () -> Unit
) : BaseContentItem<RowType>(
    centralClassifierWithChildCount.centralClassifier.externalId
) {
    private val itemType = RowType.CENTRAL_CLASSIFIER_MINI_ITEM
    override val contentType get() = itemType
}
