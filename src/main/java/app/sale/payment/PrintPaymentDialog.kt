/*
 * Shows the required, accepted and return amounts of a sale in a dialog, with a title that depends
 * on the sale type, and lets the user confirm or cancel. The companion `show` stores the values as
 * fragment arguments under string keys, and the delegated properties read them back by the same
 * keys, so each key in `show` must match its delegate. Confirming notifies the parent fragment,
 * then closes the dialog.
 */
package app.sale.payment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.util.PropertyDelegate
import app.util.formatWithUnit
import app.util.onClick
import app.util.viewBinding
import app.util.withArguments
import java.math.BigDecimal
import kotlin.reflect.KProperty
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.SaleType
import app.ui.binding2.AmountConfirmBinding
import org.koin.ext.getFullName

class PrintPaymentDialog : BaseDialogFragment(
    layoutResId = R.layout.dialog_print_payment
) {

    // Each value is read from the fragment arguments; a missing value or one of another type fails.
    private val totalAmount: BigDecimal by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get("TOTAL_EXTRA")
        // Only a present value of the wrong type reaches this explicit throw, which names the key;
        // a missing key falls through to the cast below and fails there without naming it.
        if (value != null && value !is BigDecimal) {
            throw ClassCastException("Property for TOTAL_EXTRA has different class type")
        }
        value as BigDecimal
    }
    private val acceptedAmount: BigDecimal by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get("ACCEPTED_EXTRA")
        if (value != null && value !is BigDecimal) {
            throw ClassCastException("Property for ACCEPTED_EXTRA has different class type")
        }
        value as BigDecimal
    }
    private val returnAmount: BigDecimal by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get("RETURN__EXTRA")
        if (value != null && value !is BigDecimal) {
            throw ClassCastException("Property for RETURN__EXTRA has different class type")
        }
        value as BigDecimal
    }
    private val saleType: SaleType by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get("SALE_TYPE_EXTRA")
        if (value != null && value !is SaleType) {
            throw ClassCastException("Property for SALE_TYPE_EXTRA has different class type")
        }
        value as SaleType
    }
    private val binding by viewBinding(AmountConfirmBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The delegate is read once here, and the same binding instance is used for the rest of
        // the setup.
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        // Only `RETURN_SELL` gets the return title; every other sale type gets the regular one.
        binding.toolbar.title = if (SaleType.RETURN_SELL == saleType) {
            getString(R.string.return_products_sold)
        } else {
            getString(R.string.products_sold)
        }
        binding.requiredAmountTextView.text = totalAmount.formatWithUnit()
        binding.acceptedAmountTextView.text = acceptedAmount.formatWithUnit()
        binding.returnAmountTextView.text = returnAmount.formatWithUnit()
        binding.confirmButton.onClick {
            (parentFragment as? OnConfirmListener)?.onConfirm()
            dismiss()
        }
        binding.cancelButton.onClick { dismiss() }
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            totalAmount: BigDecimal,
            acceptedAmount: BigDecimal,
            returnAmount: BigDecimal,
            saleType: SaleType
        ) {
            PrintPaymentDialog()
                .withArguments(
                    "TOTAL_EXTRA" to totalAmount,
                    "ACCEPTED_EXTRA" to acceptedAmount,
                    "RETURN__EXTRA" to returnAmount,
                    "SALE_TYPE_EXTRA" to saleType
                )
                .show(fragmentManager, PrintPaymentDialog::class.getFullName())
        }
    }

    /**
     * A parent fragment implements this to be told when the user confirms.
     */
    interface OnConfirmListener {
        fun onConfirm()
    }
}
