package app.holders

import androidx.core.content.ContextCompat
import app.list.item.TorroLorActionItem
import app.recycler.RowType
import app.ui.binding2.TorroLorActionBinding
import app.util.setOnClick
import content.adapter.BaseContentHolder

/**
 * One button per cashless terminal, labelled with the terminal name and tinted with its payment
 * type's colour.
 */
class ButtonViewHolder(
    private val binding: TorroLorActionBinding
) : BaseContentHolder<RowType, TorroLorActionItem>(binding.root) {

    init {
        // Set once, this reads currentItem at click time, so it acts on the item bound last.
        itemView.setOnClick {
            currentItem?.onItemClicked?.invoke()
        }
    }

    override fun bindItem(item: TorroLorActionItem) {
        binding.run {
            button.text = item.torroLor.terminalName
            button.backgroundTintList =
                ContextCompat.getColorStateList(
                    itemView.context, item.torroLor.type.colorResId
                )
        }
    }
}
