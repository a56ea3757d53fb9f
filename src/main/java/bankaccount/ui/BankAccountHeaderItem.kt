/*
 * FastAdapter header row of the bank account edit list; it inflates a fixed layout and binds no
 * data.
 */
package bankaccount.ui

import android.view.View
import kz.soldanor.trinity.R
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter.FastAdapter

open class BankAccountHeaderItem : AbstractItem<BankAccountHeaderItem.HeaderViewHolder>() {

    override val layoutRes: Int = R.layout.item_header_bank_account_edit
    /**
     * Distinct view type, so the adapter never recycles a header view for an account row.
     */
    override val type: Int = R.id.id_bank_account_item_header

    override fun getViewHolder(v: View): HeaderViewHolder {
        return HeaderViewHolder(v)
    }

    class HeaderViewHolder(view: View) : FastAdapter.ViewHolder<BankAccountHeaderItem>(view) {

        override fun bindView(item: BankAccountHeaderItem, payloads: List<Any>) {
        }

        override fun unbindView(item: BankAccountHeaderItem) {
        }
    }
}
