package app.holders

import androidx.core.view.isVisible
import app.list.item.TellaRaItem
import app.recycler.RowType
import app.ui.binding2.ItemTellaRaBinding
import app.util.Formatters
import app.util.formatWithUnit
import app.util.onClick
import content.adapter.BaseContentHolder

class SupplierHolder(private val binding: ItemTellaRaBinding) : BaseContentHolder<RowType, TellaRaItem>(binding.root) {

    init {
        itemView.onClick { currentItem?.onItemClickListener?.invoke() }

        // Name and number forward to the acceptance listener. A tap that a child view handles does
        // not reach the row's onItemClickListener.
        binding.nameTextView.onClick { currentItem?.onAcceptanceClickListener?.invoke() }

        binding.numberTextView.onClick { currentItem?.onAcceptanceClickListener?.invoke() }

        binding.numberValueTextView.onClick { currentItem?.onAcceptanceClickListener?.invoke() }
    }

    override fun bindItem(item: TellaRaItem) {
        item.tellaRaDetail.let { detail ->
            binding.dateTimeTextView.text = Formatters.formatDateTime(detail.tellaRa.createDate)

            binding.nameTextView.text = detail.alveLia?.supplier?.name ?: ""
            // This is null when there is no acceptance, and the whole group is then hidden below.
            binding.numberValueTextView.text = detail.alveLia?.acceptance?.acceptanceNumber

            binding.totalTextView.text = detail.tellaRa.amount.formatWithUnit()

            binding.acceptanceGroup.isVisible = (detail.alveLia != null)
        }
    }
}
