/*
 * Wraps a BankAccount as a FastAdapter list row that shows its account number, bank name and BIK.
 * The view holder looks up its views once at creation, fills them from the model on each bind and
 * clears them on unbind so a recycled row shows no stale account.
 */
package bankaccount.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kz.soldanor.trinity.R
import app.locale2.LocalizedText
import bankaccount.BankAccount
import com.mikepenz.fastadapter.items.ModelAbstractItem
import com.mikepenz.fastadapter.FastAdapter

open class BankAccountItem(
    val bankAccount: BankAccount,
) : ModelAbstractItem<BankAccount, BankAccountItem.ItemViewHolder>(bankAccount) {

    override val layoutRes: Int = R.layout.item_bank_account_edit
    override val type: Int = R.id.id_bank_account_item

    override fun getViewHolder(v: View): ItemViewHolder {
        return ItemViewHolder(v)
    }

    class ItemViewHolder(view: View) : FastAdapter.ViewHolder<BankAccountItem>(view) {

        private val accountNumberView: TextView = view.findViewById(R.id.tvItemBankAccountNumber)
        private val bankNameView: TextView = view.findViewById(R.id.tvItemBankName)
        private val bikView: TextView = view.findViewById(R.id.tvItemBankBik)
        /**
         * Left public, unlike the text views, so code outside the holder can reach the more
         * button.
         */
        val moreButton: ImageView = view.findViewById(R.id.btnMore)

        override fun bindView(item: BankAccountItem, payloads: List<Any>) {
            accountNumberView.text = item.bankAccount.accountNumber
            // The displayed bank name is whichever of the three localized names LocalizedText.pick
            // returns.
            bankNameView.text = LocalizedText.pick(
                item.bankAccount.bankReference.nameKz,
                item.bankAccount.bankReference.nameRu,
                item.bankAccount.bankReference.nameEn
            )
            bikView.text = item.bankAccount.bankReference.bik
        }

        override fun unbindView(item: BankAccountItem) {
            accountNumberView.text = null
            bankNameView.text = null
            bikView.text = null
        }
    }
}
