/*
 * Binds a classifier header row with its display name and, when it has at least one child, a
 * trailing chevron. A click on the row runs the bound item's callback.
 */
package app.holders

import app.list.item.CentralClassifierMiniItem
import app.recycler.RowType
import app.ui.binding2.CentralClassifierMiniBinding
import app.util.onClick
import content.adapter.BaseContentHolder
import kz.soldanor.trinity.R

class ClassifierHeaderHolder(private val binding: CentralClassifierMiniBinding) :
    BaseContentHolder<RowType, CentralClassifierMiniItem>(binding.root) {

    init {
        itemView.onClick { currentItem?.onItemClicked?.invoke() }
    }

    override fun bindItem(item: CentralClassifierMiniItem) {
        val hasChildren = item.centralClassifierWithChildCount.childCount > 0

        // 0 clears the end drawable, so a childless row shows no chevron even after the view
        // showed a parent.
        val drawable = if (hasChildren) R.drawable.ic_chevron_down else 0

        binding.nameTextView.text = item.centralClassifierWithChildCount.centralClassifier.displayName
        binding.nameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
    }
}
