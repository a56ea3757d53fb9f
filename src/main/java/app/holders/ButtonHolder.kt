/*
 * Renders an action-button row whose title and tint come from the item's button type, and forwards
 * row clicks to the bound item's listener.
 */
package app.holders

import content.adapter.BaseContentHolder
import androidx.core.content.ContextCompat
import app.ui.binding2.ActionButtonBinding
import app.list.item.ActionButtonItem
import app.recycler.RowType
import app.util.click

internal class ButtonHolder(
    private val binding: ActionButtonBinding
) : BaseContentHolder<RowType, ActionButtonItem>(binding.root) {

    init {
        itemView.click { currentItem?.itemListener?.invoke() }
    }

    override fun bindItem(item: ActionButtonItem) {
        with(binding) {
            button.text = itemView.context.getString(item.actionButtonType.titleRes)
            // The tint is reloaded from resources on every bind, with no caching.
            button.backgroundTintList = ContextCompat.getColorStateList(
                itemView.context,
                item.actionButtonType.colorRes
            )
        }
    }
}
