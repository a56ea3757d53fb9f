/*
 * Binds a classifier child row with its display name and product count. Its more button opens a
 * popup menu whose edit and delete entries call this item's own callbacks.
 */
package app.holders

import androidx.appcompat.widget.PopupMenu
import app.list.item.CentralClassifierChildItem
import app.recycler.RowType
import app.ui.binding2.CentralClassifierChildBinding
import app.util.onClick
import content.adapter.BaseContentHolder
import kz.soldanor.trinity.R

class ClassifierItemHolder(private val binding: CentralClassifierChildBinding) :
        BaseContentHolder<RowType, CentralClassifierChildItem>(binding.root) {

    override fun bindItem(item: CentralClassifierChildItem) {
        val model = item.centralClassifierWithProductCount

        binding.titleTextView.text = model.centralClassifier.displayName

        binding.itemCountTextView.text = model.productCount.toString()

        // The listener is replaced on each bind and closes over this item, so the menu acts on the
        // row as last bound.
        binding.moreImageButton.onClick { view ->
            val popupMenu = PopupMenu(itemView.context, view)
            popupMenu.menuInflater.inflate(R.menu.menu_central_classifier_detail, popupMenu.menu)
            // Only edit and delete are reported as handled; any other entry returns false.
            popupMenu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.action_edit -> item.onEditListener.invoke()
                    R.id.action_delete -> item.onDeleteListener.invoke()
                    else -> return@setOnMenuItemClickListener false
                }
                return@setOnMenuItemClickListener true
            }
            popupMenu.show()
        }
    }
}
