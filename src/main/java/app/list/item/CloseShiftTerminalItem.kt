/*
 * Shows one payment terminal in the close-shift list as a CLOSE_SHIFT_TERMINAL_ITEM row keyed by
 * the terminal id. Content equality compares the terminal's cashlessPayment plus the checked,
 * enabled and error state, and addChangedKeys records which of these fields differ.
 */
package app.list.item

import app.closeshift.ShiftSource
import app.recycler.RowType
import content.adapter.BaseContentItem

data class CloseShiftTerminalItem(
    val terminal: ShiftSource.TerminalSource,
    val isChecked: Boolean,
    val error: String?,
    val isEnabled: Boolean,
    val onCheckedChanged: () -> Unit,
) : BaseContentItem<RowType>(
    id = terminal.id
) {

    private val itemType = RowType.CLOSE_SHIFT_TERMINAL_ITEM

    override val contentType get() = itemType

    override fun isSameItem(
        other: BaseContentItem<RowType>
    ): Boolean {
        // Rows of another class never count as the same content; the terminal id is not compared
        // because it is already the row id.
        other as? CloseShiftTerminalItem ?: return false
        return terminal.cashlessPayment == other.terminal.cashlessPayment &&
                error == other.error &&
                isChecked == other.isChecked &&
                isEnabled == other.isEnabled
    }

    override fun addChangedKeys(
        other: BaseContentItem<RowType>,
        changedKeys: MutableSet<String>
    ) {
        // Assumes other is a CloseShiftTerminalItem; the cast throws ClassCastException otherwise.
        other as CloseShiftTerminalItem
        // Name and type are checked separately, so a change to both adds two keys,
        // FIELD_TERMINAL_NAME and FIELD_TYPE.
        if (terminal.cashlessPayment.terminalName != other.terminal.cashlessPayment.terminalName) {
            changedKeys.add(FIELD_TERMINAL_NAME)
        }
        if (terminal.cashlessPayment.type != other.terminal.cashlessPayment.type) {
            changedKeys.add(FIELD_TYPE)
        }
        if (error != other.error) {
            changedKeys.add(FIELD_ERROR)
        }
        if (isChecked != other.isChecked) {
            changedKeys.add(FIELD_IS_CHECKED)
        }
        if (isEnabled != other.isEnabled) {
            changedKeys.add(FIELD_IS_ENABLED)
        }
    }

    companion object {
        private const val FIELD_TERMINAL_NAME = "FIELD_TERMINAL_NAME"

        private const val FIELD_TYPE = "FIELD_TYPE"

        private const val FIELD_ERROR = "FIELD_ERROR"

        private const val FIELD_IS_CHECKED = "FIELD_IS_CHECKED"

        private const val FIELD_IS_ENABLED = "FIELD_IS_ENABLED"
    }
}
