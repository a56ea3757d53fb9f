/*
 * Row for a child classifier with its product count, keyed by external id, with edit and delete
 * callbacks. As a plain class it compares by identity, unlike the data-class rows.
 */
package app.list.item

import kz.soldanor.trinity.centralclassifier.model.CentralClassifierWithProductCount
import app.recycler.RowType
import content.adapter.BaseContentItem

class CentralClassifierChildItem(
    val centralClassifierWithProductCount: CentralClassifierWithProductCount,
    val onEditListener: () -> Unit,
    val onDeleteListener: () -> Unit
) : BaseContentItem<RowType>(
    centralClassifierWithProductCount.centralClassifier.externalId
) {
    private val itemType = RowType.CENTRAL_CLASSIFIER_CHILD_ITEM
    override val contentType get() = itemType
}
