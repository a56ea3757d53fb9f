/*
 * Wraps a supplier as a SUPPLIER_ITEM row with one click listener, keyed by the supplier id.
 */
package app.list.item

import app.recycler.RowType
import content.adapter.BaseContentItem
import kz.soldanor.trinity.supplier.model.Supplier

data class SupplierItem(
    val supplier: Supplier,
    val onItemClicked: () -> Unit,
) : BaseContentItem<RowType>(supplier.id) {
    override val contentType: RowType = RowType.SUPPLIER_ITEM
}
