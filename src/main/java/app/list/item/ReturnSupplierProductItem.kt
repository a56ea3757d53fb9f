/*
 * Row for one product in a supplier return, keyed by that product's id. It carries isReadOnly
 * together with the plus, minus and tap callbacks.
 */
package app.list.item

import app.recycler.RowType
import returnsupplierproduct.ReturnSupplierProductDetail
import content.adapter.BaseContentItem

data class ReturnSupplierProductItem(
    val returnSupplierProduct: ReturnSupplierProductDetail,
    val isReadOnly: Boolean,
    val onPlusClickListener: () -> Unit,
    val onMinusClickListener: () -> Unit,
    val onItemClickListener: () -> Unit
) : BaseContentItem<RowType>(
    id = returnSupplierProduct.returnSupplierProduct.id
) {
    override val contentType: RowType
        get() = RowType.RETURN_SUPPLIER_PRODUCT_ITEM
}
