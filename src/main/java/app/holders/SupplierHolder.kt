/*
 * Binds a supplier return row with its creation time and total amount. When the return is linked
 * to an acceptance, it also shows the supplier name and acceptance number. Clicks on the name or
 * number fields run the acceptance callback, while clicks elsewhere on the row run the item
 * callback.
 */
package app.holders

import androidx.core.view.isVisible
import app.list.item.ReturnSupplierItem
import app.recycler.RowType
import app.ui.binding2.ItemReturnSupplierBinding
import app.util.Formatters
import app.util.formatWithUnit
import app.util.onClick
import content.adapter.BaseContentHolder

class SupplierHolder(private val binding: ItemReturnSupplierBinding) : BaseContentHolder<RowType, ReturnSupplierItem>(binding.root) {

    init {
        itemView.onClick { currentItem?.onItemClickListener?.invoke() }

        binding.nameTextView.onClick { currentItem?.onAcceptanceClickListener?.invoke() }

        binding.numberTextView.onClick { currentItem?.onAcceptanceClickListener?.invoke() }

        binding.numberValueTextView.onClick { currentItem?.onAcceptanceClickListener?.invoke() }
    }

    override fun bindItem(item: ReturnSupplierItem) {
        item.returnSupplierDetail.let { detail ->
            binding.dateTimeTextView.text = Formatters.formatDateTime(detail.returnSupplier.createDate)

            binding.nameTextView.text = detail.acceptanceDetail?.supplier?.name ?: ""
            binding.numberValueTextView.text = detail.acceptanceDetail?.acceptance?.acceptanceNumber

            binding.totalTextView.text = detail.returnSupplier.amount.formatWithUnit()

            // The acceptance fields are shown only when acceptance detail exists; otherwise the
            // name is empty and the group is hidden.
            binding.acceptanceGroup.isVisible = (detail.acceptanceDetail != null)
        }
    }
}
