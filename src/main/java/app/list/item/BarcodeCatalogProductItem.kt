/*
 * Shows a barcode as a row that has a delete listener, using the barcode string itself as its id.
 */
package app.list.item

import app.recycler.RowType
import content.adapter.BaseContentItem

internal data class BarcodeCatalogProductItem(
    val barcode: String,
    val onDeleteListener: () -> Unit,
): BaseContentItem<RowType>(barcode) {
    override val contentType: RowType = RowType.BARCODE_CATALOG_PRODUCT
}
