/*
 * Shows a WriteOff as a WRITE_OFF list row keyed by its id, carrying a click callback for the row.
 */
package app.list.item

import kz.soldanor.trinity.writeoff.model.WriteOff
import app.recycler.RowType
import content.adapter.BaseContentItem

data class WriteOffItem(
    val writeOff: WriteOff,
    val itemListener: () -> Unit,
) : BaseContentItem<RowType>(id = writeOff.id) {
    private val itemType = RowType.WRITE_OFF
    override val contentType get() = itemType
}
