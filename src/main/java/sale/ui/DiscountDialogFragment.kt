/*
 * Lets the user set a discount on a fixed amount as either a percent or a discounted sum, and
 * keeps the two fields in step through two text watchers that call back into this fragment's
 * calculate methods. An optional on-screen numpad turns its keys into key events sent to whichever
 * field has focus. Submitting passes the trimmed field texts to the view model's
 * validateAndSubmit. The fragment observes the view model's events and shows field errors or
 * messages, or hands the discount sum to a DiscountListener parent and dismisses.
 */
package sale.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.base.BaseDialogFragment
import app.data.KeypadKey
import app.log.Log
import app.util.DecimalInputFilter
import app.util.DialogDismisser
import app.util.applyDiscount
import app.util.extra
import app.util.formatFixed
import app.util.onClick
import app.util.showMessage
import app.util.toScaledDecimal
import app.util.viewBinding
import app.util.withArguments
import com.google.android.material.textfield.TextInputLayout
import kz.soldanor.trinity.R
import app.ui.binding2.DiscountBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.ext.getFullName
import java.math.BigDecimal
import sale.ui.DiscountViewModel.DiscountField

class DiscountDialogFragment : BaseDialogFragment(R.layout.dialog_payment_discount) {

    /**
     * Used to turn numpad characters into the key events a real keyboard would send, so the
     * focused EditText handles them through its own filters and watchers.
     */
    private val keyCharacterMap = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD)
    /**
     * Supplied through the "AMOUNT" argument that show attaches. It is the base that both
     * calculate methods and the view model work from.
     */
    private val amount: BigDecimal by extra("AMOUNT")
    private val binding by viewBinding(DiscountBinding::bind)

    /**
     * The same amount is passed to the view model's constructor through Koin parameters, so both
     * sides compute against one base value.
     */
    private val viewModel: DiscountViewModel by viewModel { parametersOf(amount) }

    companion object {
        fun show(fragmentManager: FragmentManager, amount: BigDecimal) {
            DiscountDialogFragment().withArguments("AMOUNT" to amount)
                .show(fragmentManager, DiscountDialogFragment::class.getFullName())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Captured once so the listeners and the observer below all use this view's binding.
        val binding = this.binding
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setOnMenuItemClickListener { menuItem -> onMenuItemClick(menuItem) }
        binding.sumWithoutDiscountEditText.setText(amount.formatFixed())
        binding.discountPercentEditText.run {
            // Appended to the existing filters, so any filters set in the layout still apply.
            filters = filters + DecimalInputFilter(3, 0)
            // Each watcher writes the other field only while that field lacks focus, which stops
            // the two watchers from endlessly updating each other.
            addTextChangedListener(DiscountPercentWatcher(binding, this@DiscountDialogFragment))
            showSoftInputOnFocus = isLandscape()
            // The percent field starts focused, so the first numpad input goes there.
            requestFocus()
        }
        binding.sumWithDiscountEditText.run {
            filters = filters + DecimalInputFilter()
            addTextChangedListener(SumWithDiscountWatcher(binding, this@DiscountDialogFragment))
            showSoftInputOnFocus = isLandscape()
        }

        binding.numpadView?.numListener = { num ->
            val events = keyCharacterMap.getEvents(num.toCharArray())
            events.forEach { dispatchKeyToFocusedEditText(it) }
        }
        binding.numpadView?.delimiterListener = {
            val events = keyCharacterMap.getEvents(it.toCharArray())
            events.forEach { dispatchKeyToFocusedEditText(it) }
        }
        // NEGATIVE closes, ENTER submits and BACKSPACE deletes. Any other key is only logged.
        binding.numpadView?.commandListener = {
            when (it) {
                KeypadKey.NEGATIVE -> {
                    closeDialog()
                }
                KeypadKey.ENTER -> {
                    savePayment()
                }
                KeypadKey.BACKSPACE -> {
                    // A single ACTION_DOWN with KEYCODE_DEL is enough for the EditText to delete
                    // one character.
                    dispatchKeyToFocusedEditText(
                        KeyEvent(
                            0L,
                            0L,
                            KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DEL,
                            0
                        )
                    )
                }
                else -> Log.logVerbose("$it not support")
            }
        }
        // These buttons are nullable bindings, so a layout without them simply skips the listener.
        binding.addDiscountButton?.onClick {
            savePayment()
        }
        binding.cancelButton?.onClick {
            closeDialog()
        }

        viewModel.actions.observe(
            viewLifecycleOwner,
            Observer { action ->
                if (action == null) return@Observer
                when (action) {
                    is EditSaleProductEvent.Idle -> {
                        closeDialog()
                    }
                    is EditSaleProductEvent.ShowFieldError -> {
                        val layout = when (action.field) {
                            DiscountField.DISCOUNT_PERCENT -> binding.discountPercentLayout
                            DiscountField.SUM_WITH_DISCOUNT -> binding.sumWithDiscountLayout
                        }
                        // A positive localMessage is treated as a string resource id. Otherwise
                        // the remoteMessage text is shown.
                        showError(
                            layout,
                            if (action.localMessage > 0) getString(action.localMessage) else action.remoteMessage
                        )
                    }
                    is EditSaleProductEvent.ShowErrorMessage -> {
                        showMessage(action.errorMessage)
                    }
                    is EditSaleProductEvent.SuccessScreenSuccess -> {
                        (parentFragment as? DiscountListener)?.onDiscountApplied(action.discountSum)
                        closeDialog()
                    }
                }
            }
        )
    }

    /**
     * Both fields are always sent, even if one is empty, so the view model can validate them
     * together.
     */
    private fun savePayment() {
        val discountPercent =
            binding.discountPercentEditText.editableText.trim().toString()
        val sumWithDiscount =
            binding.sumWithDiscountEditText.editableText.trim().toString()
        viewModel.validateAndSubmit(discountPercent, sumWithDiscount)
    }

    private fun onMenuItemClick(menuItem: MenuItem): Boolean {
        viewModel.onMenuItemSelected(menuItem.itemId)
        // Returns true for every item, so every click counts as handled. The view model decides
        // which ids actually do something.
        return true
    }

    private fun closeDialog() {
        // The keyboard is hidden before dismissing, while the dialog's views still exist.
        DialogDismisser.hideKeyboard(this)
        dismiss()
    }

    /**
     * Key events go only to an EditText that has focus in the dialog window. Otherwise they are
     * dropped.
     */
    private fun dispatchKeyToFocusedEditText(it: KeyEvent) {
        (dialog?.currentFocus as? EditText)?.dispatchKeyEvent(it)
    }

    private fun isLandscape() =
        resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    private fun showError(layout: TextInputLayout, message: String) {
        layout.error = message
        layout.isErrorEnabled = true
    }

    /**
     * Example: amount 200 and sum 150 give 150 × 100 / 200 = 75, and 100 − 75 = 25, which is then
     * formatted with formatFixed(0). The division by amount expects a nonzero amount.
     */
    internal fun calculateDiscountPercent(): String {
        val sumWithDiscount =
            binding.sumWithDiscountEditText.editableText.trim().toString().toScaledDecimal()
        val percent = 100.toBigDecimal() - sumWithDiscount * 100.toBigDecimal() / amount
        return percent.formatFixed(0)
    }

    /**
     * Parses the percent field and applies it to the amount with applyDiscount. The formatted
     * result goes into the sum field.
     */
    internal fun calculateSumWithDiscount(): String {
        val percent = binding.discountPercentEditText.editableText.trim().toString()
            .toScaledDecimal()
        return amount.applyDiscount(percent).formatFixed()
    }

    /**
     * Implemented by the parent fragment to receive the discount sum, which is the amount minus
     * the sum with discount.
     */
    interface DiscountListener {
        fun onDiscountApplied(discountSum: BigDecimal)
    }
}
