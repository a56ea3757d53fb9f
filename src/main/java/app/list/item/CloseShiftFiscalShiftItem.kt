/*
 * Shows one fiscal shift in the close-shift list as a CLOSE_SHIFT_FISCAL_SHIFT_ITEM row keyed by
 * the shift id. isSameItem checks whether two rows show the same content, and addChangedKeys
 * records which fields differ.
 */
package app.list.item

import app.closeshift.ShiftSource
import app.recycler.RowType
import content.adapter.BaseContentItem

data class CloseShiftFiscalShiftItem(
    val fiscalShift: ShiftSource.FiscalShiftState,
    val isChecked: Boolean,
    val error: String?,
    val onCheckedChanged: () -> Unit,
) : BaseContentItem<RowType>(
    id = fiscalShift.id
) {

    private val itemType = RowType.CLOSE_SHIFT_FISCAL_SHIFT_ITEM

    override val contentType get() = itemType

    override fun isSameItem(
        other: BaseContentItem<RowType>
    ): Boolean {
        // A row of any other class never counts as the same content.
        other as? CloseShiftFiscalShiftItem ?: return false
        return fiscalShift == other.fiscalShift &&
                isChecked == other.isChecked &&
                error == other.error
    }

    override fun addChangedKeys(
        other: BaseContentItem<RowType>,
        changedKeys: MutableSet<String>
    ) {
        // Assumes other is a CloseShiftFiscalShiftItem; the cast throws ClassCastException
        // otherwise.
        other as CloseShiftFiscalShiftItem
        // Of the shift itself, only a change in isOpen is recorded as a changed key.
        if (fiscalShift.isOpen != other.fiscalShift.isOpen) {
            changedKeys.add(FIELD_IS_OPEN)
        }
        if (isChecked != other.isChecked) {
            changedKeys.add(FIELD_IS_CHECKED)
        }
        if (error != other.error) {
            changedKeys.add(FIELD_ERROR)
        }
    }

    companion object {
        private const val FIELD_IS_OPEN = "FIELD_IS_OPEN"

        private const val FIELD_IS_CHECKED = "FIELD_IS_CHECKED"

        private const val FIELD_ERROR = "FIELD_ERROR"
    }
}
