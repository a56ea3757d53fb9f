/*
 * Wraps an acceptance detail and an edit-visibility flag as a list row of type ACCEPTANCE, keyed
 * by the acceptance id passed to BaseContentItem. isSameItem compares only content, and
 * addChangedKeys records each value that differs between two such rows as one of the FIELD_ key
 * strings defined in the companion.
 */
package app.list.item

import acceptance2.AcceptanceDetail
import app.recycler.RowType
import content.adapter.BaseContentItem

internal data class AcceptanceItem(
    val acceptanceDetail: AcceptanceDetail,
    val isEditVisible: Boolean,
    val itemListener: () -> Unit,
    val editListener: () -> Unit,
) : BaseContentItem<RowType>(acceptanceDetail.acceptance.id) {
    /**
     * Each FIELD_ constant holds its own name as text, so all keys are distinct and addChangedKeys
     * can pool them in one set.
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
     * Leaves out the two listeners, because lambdas compare by reference and a freshly built row
     * would otherwise never match; equality rests on the whole detail plus isEditVisible.
     */
    override fun isSameItem(other: BaseContentItem<RowType>): Boolean {
        return other is AcceptanceItem && acceptanceDetail == other.acceptanceDetail && isEditVisible == other.isEditVisible
    }

    /**
     * Only adds keys and never removes any, so keys already in the set are kept; an unchanged row
     * adds nothing.
     */
    override fun addChangedKeys(other: BaseContentItem<RowType>, keys: MutableSet<String>) {
        // Precondition: other must be an AcceptanceItem, or this cast throws ClassCastException.
        other as AcceptanceItem
        if (acceptanceDetail.acceptance.status != other.acceptanceDetail.acceptance.status) {
            keys += FIELD_STATUS
        }
        if (acceptanceDetail.acceptance.type != other.acceptanceDetail.acceptance.type) {
            keys += FIELD_TYPE
        }
        if (acceptanceDetail.acceptance.dateTime != other.acceptanceDetail.acceptance.dateTime) {
            keys += FIELD_DATETIME
        }
        if (acceptanceDetail.acceptance.acceptanceNumber != other.acceptanceDetail.acceptance.acceptanceNumber) {
            keys += FIELD_ACCEPTANCE_NUMBER
        }
        // The supplier name sits on the detail's supplier, not on the acceptance itself.
        if (acceptanceDetail.supplier.displayName != other.acceptanceDetail.supplier.displayName) {
            keys += FIELD_SUPPLIER_NAME
        }
        if (acceptanceDetail.acceptance.documentNumber != other.acceptanceDetail.acceptance.documentNumber) {
            keys += FIELD_DOCUMENT_NUMBER
        }
        if (acceptanceDetail.acceptance.amount != other.acceptanceDetail.acceptance.amount) {
            keys += FIELD_AMOUNT
        }
        if (acceptanceDetail.acceptance.productsAmount != other.acceptanceDetail.acceptance.productsAmount) {
            keys += FIELD_PRODUCTS_AMOUNT
        }
        // Safe calls make a missing return compare as null: null against null adds nothing, while
        // null against an amount adds FIELD_REFUND_AMOUNT.
        if (acceptanceDetail.returnSupplier?.amount != other.acceptanceDetail.returnSupplier?.amount) {
            keys += FIELD_REFUND_AMOUNT
        }
        // This flag belongs to the row, not to the detail, so it is compared directly.
        if (isEditVisible != other.isEditVisible) {
            keys += FIELD_IS_EDIT_VISIBLE
        }
        if (acceptanceDetail.acceptance.isWithoutPay != other.acceptanceDetail.acceptance.isWithoutPay) {
            keys += FIELD_IS_WITHOUT_PAY
        }
        if (acceptanceDetail.acceptance.dayCount != other.acceptanceDetail.acceptance.dayCount) {
            keys += FIELD_DAY_COUNT
        }
        if (acceptanceDetail.acceptance.paymentStatus != other.acceptanceDetail.acceptance.paymentStatus) {
            keys += FIELD_PAYMENT_STATUS
        }
    }
}
