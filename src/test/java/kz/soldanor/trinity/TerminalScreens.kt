package kz.soldanor.trinity

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.common.CashlessPayment
import cashless.payment.CashlessPaymentRepository
import com.google.android.material.textfield.TextInputLayout
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.settings.ui.general.GeneralSettingFragment
import kz.soldanor.trinity.settings.ui.paymenttype.SelectCashlessPaymentTypeDialog
import org.koin.core.context.GlobalContext

// What the terminal settings and card payment tests do with the terminals of the settings screen.

/** Every terminal stored, active or not. */
fun terminals(): List<CashlessPayment> = GlobalContext.get().get<CashlessPaymentRepository>().let { it.getAllActiveSync(true) + it.getAllActiveSync(false) }

fun terminal(name: String): CashlessPayment = checkNotNull(terminals().find { it.terminalName == name }) { "no terminal '$name' in ${terminals()}" }

/** The add button, then the type picked in SelectCashlessPaymentTypeDialog's drop-down. */
fun AppRun.addTerminal(general: GeneralSettingFragment, type: CashlessPaymentType) {
    val context = general.requireContext()
    general.field<View>(R.id.b_add_cashless_payment).performClick()
    await(SelectCashlessPaymentTypeDialog::class.java) { general.childFragmentManager }
    clickNode(context.getString(R.string.payment_type))
    clickNode(context.getString(type.titleResId))
    clickNode(context.getString(R.string.btn_continue))
}

/** The settings dialog of a terminal type, shown in the settings' navigation host. */
inline fun <reified T : DialogFragment> AppRun.terminalDialog(general: GeneralSettingFragment): T =
    await(T::class.java) { general.parentFragmentManager }

fun DialogFragment.text(id: Int, value: String) {
    field<TextView>(id).text = value
}

fun DialogFragment.error(id: Int): String? = field<TextInputLayout>(id).error?.toString()

/** Saves a terminal dialog on dialog_terminal_settings. */
fun AppRun.save(dialog: DialogFragment) {
    dialog.field<View>(R.id.positiveButton).performClick()
    settle(1_000)
}

/** Picks the drop-down [id]'s item at [position]. */
fun AppRun.pick(dialog: DialogFragment, id: Int, position: Int) {
    val list = dialog.field<AutoCompleteTextView>(id)
    list.onItemClickListener.onItemClick(null, list, position, 0)
    settle(300)
}

fun AppRun.closed(dialog: DialogFragment): Boolean = settle(3_000) { !dialog.isAdded }.let { !dialog.isAdded }

/** The list row's menu item [item] (on/off, edit, delete) for the terminal [name]. */
fun AppRun.terminalMenu(general: GeneralSettingFragment, name: String, item: Int) {
    val list = general.field<RecyclerView>(R.id.rv_cashless)
    settle(3_000) { rowWith(list, name) != null }
    checkNotNull(rowWith(list, name)) { "no row $name" }.findViewById<View>(R.id.ib_more).performClick()
    settle(500)
    // The row's popup menu is a list in a window of its own; its items are the menu's items.
    fun findList(view: View): ListView? = view as? ListView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findList(group.getChildAt(it)) } }
    val menu = windowRoots().mapNotNull(::findList).last { it.adapter.count > 0 && it.adapter.getItem(0) is MenuItem }
    val position = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == item }
    menu.performItemClick(null, position, menu.adapter.getItemId(position))
    settle(1_000)
}
