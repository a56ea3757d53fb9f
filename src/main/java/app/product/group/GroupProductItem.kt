/*
 * A list row for one product group that remembers whether it is the selected group and whether it
 * sits at an odd position. The adapter calls updateSelection with the active group and rebinds
 * only the rows that report a change. On bind, the view holder shows the group's display name and
 * picks a background for selected, odd or even.
 */
package app.product.group

import adapter.BaseAdapter
import android.view.View
import android.widget.TextView
import items.BaseListItem
import kz.soldanor.trinity.R
import product.GroupProduct

open class GroupProductItem(val groupProduct: GroupProduct, val isOdd: Boolean) :
    BaseListItem<GroupProduct, GroupProductItem.GroupProductViewHolder>(groupProduct) {

    /**
     * Changed only through updateSelection, so bind reads whatever the last selection pass left
     * here.
     */
    var isSelected: Boolean = false
        private set

    override val layoutId = R.layout.group_product_list_item

    override val type = R.layout.group_product_list_item

    /**
     * Returns true only when the flag actually flips. A matching id on an unselected row selects
     * it, and a different id on a selected row clears it. A matching id that is already selected,
     * or a different id on an unselected row, returns false.
     */
    fun updateSelection(activeItem: GroupProduct): Boolean {
        when {
            activeItem.id == groupProduct.id -> {
                if (!isSelected) {
                    isSelected = true
                    return true
                }
            }
            isSelected -> {
                isSelected = false
                return true
            }
        }
        return false
    }

    override fun createViewHolder(v: View) = GroupProductViewHolder(v)

    class GroupProductViewHolder(private val view: View) : BaseAdapter.BaseViewHolder<GroupProductItem>(view) {

        private var titleView: TextView = view.findViewById<TextView>(R.id.tvTitle)

        override fun bind(item: GroupProductItem, payloads: List<Any>) {
            titleView.text = item.groupProduct.displayName
            // Selection is checked first, so a selected odd row shows the active background, not
            // the odd one.
            val backgroundDrawableId =
                when {
                    item.isSelected -> R.drawable.group_product_item_active_selector
                    item.isOdd -> R.drawable.group_product_item_odd_selector
                    else -> R.drawable.group_product_item_even_selector
                }
            view.setBackgroundResource(backgroundDrawableId)
        }

        // Only the text is cleared, because bind always sets a new background.
        override fun unbind(item: GroupProductItem) {
            titleView.text = null
        }
    }
}
