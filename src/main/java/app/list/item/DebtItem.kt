/*
 * Shows a Debt as a DEBT list row keyed by the debt id.
 */
package app.list.item

import app.debt.model.Debt
import app.recycler.RowType
import content.adapter.BaseContentItem

class DebtItem(
    val debt: Debt
) : BaseContentItem<RowType>(
    debt.id
) {
    private val itemType = RowType.DEBT
    override val contentType get() = itemType
}
