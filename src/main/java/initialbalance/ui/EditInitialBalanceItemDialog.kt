/*
 * An edit form for one initial-balance line, backed by AcceptanceProductViewModel. The fields are
 * filled from the line passed in the arguments. Save clears the old field errors and hands the
 * trimmed texts and the checkbox to submit(). Replies come back through results as a closing
 * effect that carries the updated line, a message, or an error placed on one field.
 */
package initialbalance.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.util.PropertyDelegate
import app.util.exhaustive
import app.util.formatFixed
import app.util.hideKeyboard
import app.util.onClick
import app.util.showMessage
import app.util.viewBinding
import app.util.withArguments
import kotlin.reflect.KProperty
import kz.soldanor.trinity.R
import app.ui.binding2.ProductPriceEditBinding
import kz.soldanor.trinity.initialbalance.model.InitialBalanceItem
import kz.soldanor.trinity.initialbalance.model.InitialBalanceItemDetail
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Edits one line of the initial balance: count, purchase, sale and extra price, and whether the
 * sale price is kept. The checked line goes back to the parent fragment through [Listener].
 */
class EditInitialBalanceItemDialog : BaseDialogFragment(R.layout.dialog_product_price_edit) {

    /**
     * A value of another type fails with a ClassCastException that names the key. A missing value
     * still fails, at the final cast, because the property type is non-null.
     */
    private val itemDetail: InitialBalanceItemDetail by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(ITEM_EXTRA)
        if (value != null && value !is InitialBalanceItemDetail) {
            throw ClassCastException("Property for $ITEM_EXTRA has different class type")
        }
        value as InitialBalanceItemDetail
    }

    /**
     * The view model comes from Koin.
     */
    private val viewModel: AcceptanceProductViewModel by viewModel()
    private val binding: ProductPriceEditBinding by viewBinding(ProductPriceEditBinding::bind)

    interface Listener {
        fun onItemUpdated(initialBalanceItem: InitialBalanceItem)
    }

    /**
     * Each close path, whether the toolbar close, cancel or a successful save, goes through here,
     * so the keyboard is hidden before the dismiss.
     */
    private fun dismissDialog() {
        hideKeyboard(this@EditInitialBalanceItemDialog)
        dismiss()
    }

    private fun onToolbarMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.close) {
            dismissDialog()
        }
        // Every menu click is reported as handled, even when it is not the close item.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = itemDetail.initialBalanceItem
        with(binding) {
            toolbar.title = itemDetail.catalogProductDetail.catalogProduct.displayName
            toolbar.setOnMenuItemClickListener { onToolbarMenuItemClick(it) }
            // A product without a measure gets no suffix, since the null clears it.
            countLayout.suffixText = itemDetail.catalogProductDetail.measure?.displayName
            // Each field starts from the stored value, formatted with formatFixed.
            countEditText.setText(item.count.formatFixed())
            purchasePriceEditText.setText(item.purchasePrice.formatFixed())
            salePriceEditText.setText(item.salePrice.formatFixed())
            extraPriceEditText.setText(item.extraPrice.formatFixed())
            amountEditText.setText(item.amount.formatFixed())
            saveSalePriceCheckBox.isChecked = item.isSaveSalePrice

            // The save and cancel buttons are nullable in the binding, so in a layout without them
            // no click handler is set.
            saveButton?.onClick {
                // Old errors are cleared first, so only the errors from this submit stay on
                // screen.
                countLayout.error = null
                purchasePriceLayout.error = null
                salePriceLayout.error = null
                extraPriceLayout.error = null
                // The checkbox state goes in as isAvailable. The unedited line is passed along
                // with the raw texts.
                viewModel.submit(
                    count = countEditText.editableText.trim().toString(),
                    purchasePrice = purchasePriceEditText.editableText.trim().toString(),
                    salePrice = salePriceEditText.editableText.trim().toString(),
                    extraPrice = extraPriceEditText.editableText.trim().toString(),
                    isAvailable = saveSalePriceCheckBox.isChecked,
                    initialBalanceItem = item
                )
            }
            cancelButton?.onClick { dismissDialog() }
        }

        // Null values are skipped, so only real effects are handled.
        viewModel.results.observe(viewLifecycleOwner) { effect ->
            if (effect == null) return@observe
            when (effect) {
                is ScreenEffect.CloseScreen -> {
                    (parentFragment as? Listener)?.onItemUpdated(effect.initialBalanceItem)
                    dismissDialog()
                }
                is ScreenEffect.ShowMessage -> showMessage(this, effect.errorResId)
                is ScreenEffect.ShowFieldError -> {
                    val message = getString(effect.messageResId)
                    // Each field value routes the message to its own input layout; an error on one
                    // field leaves the others clear.
                    when (effect.field) {
                        AcceptanceProductViewModel.Field.COUNT -> binding.countLayout.error = message
                        AcceptanceProductViewModel.Field.PURCHASE_PRICE -> binding.purchasePriceLayout.error = message
                        AcceptanceProductViewModel.Field.SALE_PRICE -> binding.salePriceLayout.error = message
                        AcceptanceProductViewModel.Field.EXTRA_PRICE -> binding.extraPriceLayout.error = message
                    }
                }
            }.exhaustive
        }
    }

    companion object {
        private const val ITEM_EXTRA = "ITEM_EXTRA"

        /**
         * The dialog is shown with a null tag.
         */
        fun show(item: InitialBalanceItemDetail, fragmentManager: FragmentManager) {
            EditInitialBalanceItemDialog().withArguments(
                ITEM_EXTRA to item
            ).show(fragmentManager, null)
        }
    }
}
