/*
 * Detail row of a central classifier, keyed by its external id. Its edit and delete callbacks take
 * a String, unlike the no-argument callbacks of the child row.
 */
package app.list.item

import kz.soldanor.trinity.centralclassifier.model.CentralClassifierDetail
import app.recycler.RowType
import content.adapter.BaseContentItem

class CentralClassifierDetailItem(
    val centralClassifierDetail: CentralClassifierDetail,
    val onEditListener: (String) -> Unit,
    val onDeleteListener: (String) -> Unit,
) : BaseContentItem<RowType>(
    centralClassifierDetail.centralClassifier.externalId
) {
    private val itemType = RowType.CENTRAL_CLASSIFIER_DETAIL_ITEM
    override val contentType get() = itemType
}
