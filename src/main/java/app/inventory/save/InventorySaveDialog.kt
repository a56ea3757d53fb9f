/*
 * Dialog that shows the fact, accounting and deviation amounts of an InventoryTotal taken from its
 * arguments. Save notifies the parent fragment through SaveListener and then closes the dialog;
 * Cancel only closes it. Launcher.show stores the total under "TOTAL_EXTRA", the same key the
 * property delegate reads back, so the two keys must stay equal.
 */
package app.inventory.save

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.util.PropertyDelegate
import app.util.formatWithUnit
import app.util.fragmentViewBinding
import app.util.setClickListener
import app.util.withArguments
import kz.soldanor.trinity.R
import app.ui.binding2.AccountingAmountBinding
import kz.soldanor.trinity.inventory.model.InventoryTotal
import kotlin.reflect.KProperty
import org.koin.ext.getFullName

class InventorySaveDialog : BaseDialogFragment(R.layout.dialog_inventory_save) {

    // Reads the total from the fragment arguments; the property name is the fallback key
    private val inventoryTotal: InventoryTotal by PropertyDelegate { thisRef: Fragment, property: KProperty<*> ->
        val key: String? = "TOTAL_EXTRA"
        val defaultValue: InventoryTotal? = null
        val name = key ?: property.name
        val value = thisRef.arguments?.get(name) ?: defaultValue
        // A stored value of another type fails here with the key in the message. A missing value
        // passes this check and then fails at the cast below, because the property is non-null.
        if (value != null && value !is InventoryTotal) {
            throw ClassCastException("Property for $name has different class type")
        }
        value as InventoryTotal
    }

    /**
     * The binding is created from the fragment's view by InventoryBindingFactory.
     */
    private val binding by fragmentViewBinding(InventoryBindingFactory())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)

        binding.factAmount.setText(inventoryTotal.fact.formatWithUnit())
        binding.accountingAmount.setText(inventoryTotal.accounting.formatWithUnit())
        binding.deviation.setText(inventoryTotal.deviation.formatWithUnit())
        binding.saveButton.setClickListener {
            // Only the parent fragment is asked. If there is none, or it does not implement
            // SaveListener, the save request is dropped but the dialog still closes.
            val listener = parentFragment as? SaveListener
            listener?.onSaveRequested()
            dismiss()
        }
        binding.cancelButton.setClickListener {
            dismiss()
        }
    }

    interface SaveListener {
        fun onSaveRequested()
    }

    /**
     * Maps the dialog's view to AccountingAmountBinding for fragmentViewBinding.
     */
    private class InventoryBindingFactory : (View) -> AccountingAmountBinding {
        override fun invoke(view: View): AccountingAmountBinding = AccountingAmountBinding
            .bind(view)
    }

    companion object Launcher {

        fun show(fragmentManager: FragmentManager, inventoryTotal: InventoryTotal) {
            // The fully qualified class name is used as the fragment tag.
            InventorySaveDialog()
                .withArguments(
                    "TOTAL_EXTRA" to inventoryTotal
                )
                .show(fragmentManager, InventorySaveDialog::class.getFullName())
        }
    }
}
