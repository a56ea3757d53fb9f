/*
 * Wraps a sale item as a SALE_ITEM_ITEM row keyed by its catalog product id, so each catalog
 * product has at most one distinct id. isSameItem compares the whole sale item and ignores the
 * three listeners, and addChangedKeys names each differing shown value with a FIELD_ key.
 */
package app.list.item

import app.recycler.RowType
import content.adapter.BaseContentItem
import kz.soldanor.trinity.sale.model.SaleItem

internal data class SaleItemItem(
    val saleItem: SaleItem,
    val onIncreaseClickListener: () -> Unit,
    val onDecreaseClickListener: () -> Unit,
    val onItemClickListener: () -> Unit,
) : BaseContentItem<RowType>(saleItem.catalogProductDetail.catalogProduct.id) {
    companion object {
        const val SPAN_COUNT = 8
        const val FIELD_PRODUCT_NAME = "FIELD_PRODUCT_NAME"
        const val FIELD_BARCODE = "FIELD_BARCODE"
        const val FIELD_SHORT_CODE = "FIELD_SHORT_CODE"
        const val FIELD_PRICE = "FIELD_PRICE"
        const val FIELD_COUNT = "FIELD_COUNT"
        const val FIELD_AMOUNT = "FIELD_AMOUNT"
    }

    override val contentType: RowType = RowType.SALE_ITEM_ITEM

    /**
     * The listeners are left out because lambdas compare by reference, so a new row would never
     * match the old one.
     */
    override fun isSameItem(other: BaseContentItem<RowType>): Boolean {
        return other is SaleItemItem && saleItem == other.saleItem
    }

    /**
     * Precondition: other must be a SaleItemItem, or the cast throws; keys are only ever added to
     * the set.
     */
    override fun addChangedKeys(other: BaseContentItem<RowType>, keys: MutableSet<String>) {
        other as SaleItemItem
        if (saleItem.catalogProductDetail.catalogProduct.displayName != other.saleItem.catalogProductDetail.catalogProduct.displayName) {
            keys += FIELD_PRODUCT_NAME
        }
        // Compares the full barcode collection, so a reorder or a single added barcode adds
        // FIELD_BARCODE.
        if (saleItem.catalogProductDetail.barcodes != other.saleItem.catalogProductDetail.barcodes) {
            keys += FIELD_BARCODE
        }
        if (saleItem.catalogProductDetail.catalogProduct.shortCode != other.saleItem.catalogProductDetail.catalogProduct.shortCode) {
            keys += FIELD_SHORT_CODE
        }
        if (saleItem.price != other.saleItem.price) {
            keys += FIELD_PRICE
        }
        // Count and amount are checked on their own: if the count goes from 1 to 2 and the amount
        // changes with it, both FIELD_COUNT and FIELD_AMOUNT are added.
        if (saleItem.count != other.saleItem.count) {
            keys += FIELD_COUNT
        }
        if (saleItem.amount != other.saleItem.amount) {
            keys += FIELD_AMOUNT
        }
    }
}
