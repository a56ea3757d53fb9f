/*
 * Row for a supplier return, keyed by the return's id, with separate callbacks for a tap on the
 * row and a tap on acceptance.
 */
package app.list.item

import app.recycler.RowType
import returnsupplierdomain.ReturnSupplierDetail
import content.adapter.BaseContentItem

data class ReturnSupplierItem(
    val returnSupplierDetail: ReturnSupplierDetail,
    val onItemClickListener: () -> Unit,
    val onAcceptanceClickListener: () -> Unit
) : BaseContentItem<RowType>(
    id = returnSupplierDetail.returnSupplier.id
) {
    override val contentType: RowType
        get() = RowType.RETURN_SUPPLIER_ITEM
}
