/*
 * Makes a row of type ACTION_BUTTON whose id is the button type's ordinal as text, such as "2" for
 * ordinal 2.
 */
package app.list.item

import app.recycler.RowType
import content.adapter.BaseContentItem
import kz.soldanor.trinity.common.model.ActionButtonType

internal data class ActionButtonItem(
    val actionButtonType: ActionButtonType,
    val itemListener: () -> Unit
) : BaseContentItem<RowType>(actionButtonType.ordinal.toString()) {
    override val contentType: RowType = RowType.ACTION_BUTTON
}
