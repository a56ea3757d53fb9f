/*
 * Binds an expandable classifier row showing the parent's name, child count and product count,
 * plus a nested list of its children built fresh on each bind. Edit and delete from the parent's
 * menu or from any child's menu all go to the parent item's two callbacks, passing the external id
 * of the classifier acted on. The expand button and a row click both toggle the nested list
 * through toggleChildList. That method keeps no state of its own and reads the list's current
 * visibility as the expanded state.
 */
package app.holders

import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.DefaultItemAnimator
import app.list.item.CentralClassifierChildItem
import app.list.item.CentralClassifierDetailItem
import app.recycler.RowType
import app.ui.binding2.ItemCentralClassifierBinding
import app.util.onClick
import content.adapter.BaseContentHolder
import content.adapter.ContentAdapter
import kz.soldanor.trinity.R

class ClassifierTreeHolder(private val binding: ItemCentralClassifierBinding) :
    BaseContentHolder<RowType, CentralClassifierDetailItem>(binding.root) {

    override fun bindItem(item: CentralClassifierDetailItem) {

        val hasChildren = item.centralClassifierDetail.childCentralClassifiers.isNotEmpty()

        val detail = item.centralClassifierDetail

        binding.titleTextView.text = detail.centralClassifier.displayName
        binding.childCountTextView.text = detail.childCentralClassifiers.count().toString()
        // A parent shows the summed product count of its children, while a leaf shows its own
        // count.
        binding.productCountTextView.text = if (hasChildren) detail.childSumProductCount.toString() else detail.productCount.toString()

        binding.expandImageButton.onClick { toggleChildList() }

        binding.expandImageButton.visibility = if (hasChildren) View.VISIBLE else View.GONE
        // Each bind resets the row to expanded, so a recycled view never keeps a collapsed state
        // from another item.
        binding.recyclerView.visibility = View.VISIBLE
        binding.expandImageButton.setImageResource(R.drawable.ic_expand_less_black)

        // Rows without children ignore clicks here, matching the hidden expand button.
        itemView.onClick {
            if (hasChildren) {
                toggleChildList()
            }
        }

        binding.moreImageButton.onClick { view ->
            val popupMenu = PopupMenu(itemView.context, view)
            popupMenu.menuInflater.inflate(R.menu.menu_central_classifier_detail, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { menuItem ->
                val externalId = detail.centralClassifier.externalId
                when (menuItem.itemId) {
                    R.id.action_edit -> item.onEditListener.invoke(externalId)
                    R.id.action_delete -> item.onDeleteListener.invoke(externalId)
                    else -> return@setOnMenuItemClickListener false
                }
                return@setOnMenuItemClickListener true
            }
            popupMenu.show()
        }

        // A new adapter and animator are created on every bind, so the nested list holds no state
        // from the previous item.
        val adapter = ContentAdapter<RowType>(RowType.values())
        binding.recyclerView.adapter = adapter

        binding.recyclerView.itemAnimator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
        }

        val data = mutableListOf<CentralClassifierChildItem>()
        // Each child's edit and delete are wrapped to pass that child's external id to the parent
        // item's callbacks.
        detail.childCentralClassifiers.forEach { model ->
            data.add(CentralClassifierChildItem(
                model,
                onEditListener = {
                    item.onEditListener(model.centralClassifier.externalId)
                },
                onDeleteListener = {
                    item.onDeleteListener(model.centralClassifier.externalId)
                }
            ))
        }

        adapter.items = data
    }

    // Shows or hides the child list and flips the expand icon accordingly
    private fun toggleChildList() {
        val isVisible = binding.recyclerView.visibility == View.VISIBLE
        binding.recyclerView.visibility = if (isVisible) View.GONE else View.VISIBLE
        binding.expandImageButton.setImageResource(if (isVisible) R.drawable.ic_expand_more_black else R.drawable.ic_expand_less_black)
    }
}
