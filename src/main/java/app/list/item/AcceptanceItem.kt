package app.list.item

import acceptance2.AlveLia
import app.recycler.RowType
import content.adapter.BaseContentItem

internal data class AcceptanceItem(
    val alveLia: AlveLia,
    val isEditVisible: Boolean,
    val itemListener: () -> Unit,
    val editListener: () -> Unit,
) : BaseContentItem<RowType>(alveLia.acceptance.id) {
    /**
     * Each FIELD_ key names one field that addChangedKeys reports as differing; every key's value
     * equals its own name.
     */
    companion object {
        const val SPAN_COUNT: Int = 8
        const val FIELD_STATUS: String = "FIELD_STATUS"
        const val FIELD_TYPE: String = "FIELD_TYPE"
        const val FIELD_DATETIME: String = "FIELD_DATETIME"
        const val FIELD_ACCEPTANCE_NUMBER: String = "FIELD_ACCEPTANCE_NUMBER"
        const val FIELD_SUPPLIER_NAME: String = "FIELD_SUPPLIER_NAME"
        const val FIELD_DOCUMENT_NUMBER: String = "FIELD_DOCUMENT_NUMBER"
        const val FIELD_AMOUNT: String = "FIELD_AMOUNT"
        const val FIELD_PRODUCTS_AMOUNT: String = "FIELD_PRODUCTS_AMOUNT"
        const val FIELD_REFUND_AMOUNT: String = "FIELD_REFUND_AMOUNT"
        const val FIELD_IS_EDIT_VISIBLE: String = "FIELD_IS_EDIT_VISIBLE"
        const val FIELD_IS_WITHOUT_PAY: String = "FIELD_IS_WITHOUT_PAY"
        const val FIELD_DAY_COUNT: String = "FIELD_DAY_COUNT"
        const val FIELD_PAYMENT_STATUS: String = "FIELD_PAYMENT_STATUS"
    }

    override val contentType: RowType = RowType.ACCEPTANCE

    /**
     * Compares the whole detail plus the edit flag but never the listeners, so rebuilt lambdas
     * alone never make two items differ here.
     */
    override fun isSameItem(other: BaseContentItem<RowType>): Boolean {
        return other is AcceptanceItem && alveLia == other.alveLia && isEditVisible == other.isEditVisible
    }

    override fun addChangedKeys(other: BaseContentItem<RowType>, keys: MutableSet<String>) {
        // Throws ClassCastException unless other is an AcceptanceItem, so callers must pass an
        // item of the same type.
        other as AcceptanceItem
        if (alveLia.acceptance.status != other.alveLia.acceptance.status) {
            keys += FIELD_STATUS
        }
        if (alveLia.acceptance.type != other.alveLia.acceptance.type) {
            keys += FIELD_TYPE
        }
        if (alveLia.acceptance.dateTime != other.alveLia.acceptance.dateTime) {
            keys += FIELD_DATETIME
        }
        if (alveLia.acceptance.acceptanceNumber != other.alveLia.acceptance.acceptanceNumber) {
            keys += FIELD_ACCEPTANCE_NUMBER
        }
        // The supplier name lives on the detail rather than on the acceptance.
        if (alveLia.supplier.displayName != other.alveLia.supplier.displayName) {
            keys += FIELD_SUPPLIER_NAME
        }
        if (alveLia.acceptance.documentNumber != other.alveLia.acceptance.documentNumber) {
            keys += FIELD_DOCUMENT_NUMBER
        }
        if (alveLia.acceptance.amount != other.alveLia.acceptance.amount) {
            keys += FIELD_AMOUNT
        }
        if (alveLia.acceptance.productsAmount != other.alveLia.acceptance.productsAmount) {
            keys += FIELD_PRODUCTS_AMOUNT
        }
        // A missing returnSupplier counts as a null amount, so adding or removing one flags the
        // refund only when the other side has an amount.
        if (alveLia.returnSupplier?.amount != other.alveLia.returnSupplier?.amount) {
            keys += FIELD_REFUND_AMOUNT
        }
        // The edit flag belongs to the item, not the detail, yet it still gets its own key.
        if (isEditVisible != other.isEditVisible) {
            keys += FIELD_IS_EDIT_VISIBLE
        }
        if (alveLia.acceptance.isWithoutPay != other.alveLia.acceptance.isWithoutPay) {
            keys += FIELD_IS_WITHOUT_PAY
        }
        if (alveLia.acceptance.dayCount != other.alveLia.acceptance.dayCount) {
            keys += FIELD_DAY_COUNT
        }
        if (alveLia.acceptance.paymentStatus != other.alveLia.acceptance.paymentStatus) {
            keys += FIELD_PAYMENT_STATUS
        }
    }
}
