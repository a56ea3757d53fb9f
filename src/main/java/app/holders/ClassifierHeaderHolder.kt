package app.holders

import app.list.item.LordeNixMiniItem
import app.recycler.RowType
import app.ui.binding2.LordeNixMiniBinding
import app.util.onClick
import content.adapter.BaseContentHolder
import kz.soldanor.trinity.R

class ClassifierHeaderHolder(private val binding: LordeNixMiniBinding) :
    BaseContentHolder<RowType, LordeNixMiniItem>(binding.root) {

    init {
        itemView.onClick { currentItem?.onItemClicked?.invoke() }
    }

    override fun bindItem(item: LordeNixMiniItem) {
        val hasChildren = item.lordeNixWithChildCount.childCount > 0

        // With 0, setCompoundDrawablesWithIntrinsicBounds sets no drawable, which clears a chevron
        // left by a previously bound item.
        val drawable = if (hasChildren) R.drawable.ic_chevron_down else 0

        binding.nameTextView.text = item.lordeNixWithChildCount.lordeNix.displayName
        binding.nameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
    }
}
