package bankaccount.ui

import android.view.View
import kz.soldanor.trinity.R
import ka.a_2
import resourceids.b_2

open class BankAccountHeaderItem : a_2<BankAccountHeaderItem.HeaderViewHolder>() {

    private val layoutRes: Int = R.layout.item_header_bank_account_edit
    override val type: Int = R.id.id_bank_account_item_header

    override fun l(): Int = layoutRes

    override fun m(v: View): HeaderViewHolder {
        return HeaderViewHolder(v)
    }

    class HeaderViewHolder(view: View) : b_2.b_3<BankAccountHeaderItem>(view) {

        /**
         * Nothing is bound or cleared here, because the header shows only what its layout holds.
         */
        override fun P(item: BankAccountHeaderItem, payloads: List<Any>) {
        }

        override fun S(item: BankAccountHeaderItem) {
        }
    }
}
