/*
 * Wraps a debtor as a list row with three click callbacks; the debtor's id becomes the row id and
 * RowType.DEBTOR its type.
 */
package app.list.item

import app.debtor2.Debtor
import app.recycler.RowType
import content.adapter.BaseContentItem

class DebtorItem (
    val debtor: Debtor,
    val onItemClickListener: () -> Unit,
    val viewPayOffDebtsListener: () -> Unit,
    val viewReceiptsListener: () -> Unit
) : BaseContentItem<RowType>(
        id = debtor.id
) {
    override val contentType = RowType.DEBTOR
}
