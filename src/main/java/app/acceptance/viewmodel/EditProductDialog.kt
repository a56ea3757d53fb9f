/*
 * Reads the line and the read-only flag from fragment arguments, fills the fields with formatted
 * values, and passes the trimmed texts to AcceptanceProductViewModel.save, which validates them.
 * Results come back as events: a field error goes to the matching input layout, a message is
 * shown, and CloseScreen hands the updated line to the parent fragment's Listener and closes.
 * Delete tells the parent directly by catalog product id without going through the view model. If
 * the parent fragment does not implement Listener, both callbacks are silently skipped.
 */
package app.acceptance.viewmodel

import acceptance.model.AcceptanceProductPosition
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
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Edits one line of an acceptance: count, purchase, sale and extra price, and whether the sale
 * price is kept. A read-only acceptance only shows the line.
 */
class EditProductDialog : BaseDialogFragment(R.layout.dialog_product_price_edit) {

    /**
     * A wrong argument type throws ClassCastException naming the key; a missing argument makes
     * value null and fails at the final cast instead.
     */
    private val acceptanceProduct: AcceptanceProductPosition by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(ACCEPTANCE_PRODUCT_EXTRA)
        if (value != null && value !is AcceptanceProductPosition) {
            throw ClassCastException("Property for $ACCEPTANCE_PRODUCT_EXTRA has different class type")
        }
        value as AcceptanceProductPosition
    }

    /**
     * Missing arguments or a missing key give false, so the dialog is editable unless show passed
     * true.
     */
    private val isReadOnly: Boolean by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        thisRef.arguments?.getBoolean(IS_READ_ONLY_EXTRA) ?: false
    }

    /**
     * The line reaches the view model through Koin parameters, so the arguments must be set before
     * the view model is first used.
     */
    private val viewModel: AcceptanceProductViewModel by viewModel { parametersOf(acceptanceProduct) }
    private val binding: ProductPriceEditBinding by viewBinding(ProductPriceEditBinding::bind)

    /**
     * Implemented by the parent fragment: a line removed by its catalog product id, or a changed
     * line.
     */
    interface Listener {
        fun onAcceptanceIdPicked(id: String)
        fun onAcceptanceProductSelected(acceptanceProduct: AcceptanceProductPosition)
    }

    private fun dismissDialog() {
        hideKeyboard(this@EditProductDialog)
        dismiss()
    }

    /**
     * Returns true for every item, so any menu click counts as handled even if it is not close.
     */
    private fun onToolbarMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.close) {
            dismissDialog()
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val product = acceptanceProduct
        with(binding) {
            toolbar.title = product.catalogProductDetail.catalogProduct.displayName
            toolbar.setOnMenuItemClickListener { onToolbarMenuItemClick(it) }
            countLayout.suffixText = product.catalogProductDetail.measure?.displayName
            // The amount field shows the stored purchaseTotal and is never sent back, because save
            // only takes count, the three prices and the checkbox.
            countEditText.setText(product.count.formatFixed())
            purchasePriceEditText.setText(product.purchasePrice.formatFixed())
            salePriceEditText.setText(product.salePrice.formatFixed())
            extraPriceEditText.setText(product.extraPrice.formatFixed())
            amountEditText.setText(product.purchaseTotal.formatFixed())
            saveSalePriceCheckBox.isChecked = product.isSaveSalePrice

            // Read-only disables every input and hides save, but keeps the second button,
            // relabelled as cancel.
            listOf(countEditText, purchasePriceEditText, salePriceEditText, extraPriceEditText)
                .forEach { it.isEnabled = !isReadOnly }
            saveSalePriceCheckBox.isEnabled = !isReadOnly
            // The buttons are nullable in the binding, so a layout without them skips these
            // settings and listeners.
            saveButton?.visibility = if (isReadOnly) View.GONE else View.VISIBLE
            // In an editable acceptance the second button removes the line.
            cancelButton?.setText(if (isReadOnly) R.string.cancel else R.string.delete)

            // Earlier errors are cleared first, so only the fields rejected on this attempt show
            // one.
            saveButton?.onClick {
                countLayout.error = null
                purchasePriceLayout.error = null
                salePriceLayout.error = null
                extraPriceLayout.error = null
                viewModel.save(
                    AcceptanceProductViewModel.SaveCommand(
                        count = countEditText.editableText.trim().toString(),
                        purchasePrice = purchasePriceEditText.editableText.trim().toString(),
                        salePrice = salePriceEditText.editableText.trim().toString(),
                        extraPrice = extraPriceEditText.editableText.trim().toString(),
                        isSaveSalePrice = saveSalePriceCheckBox.isChecked
                    )
                )
            }
            // When editable, the parent is asked to remove the line by its catalog product id; the
            // dialog closes in both modes without waiting for a reply.
            cancelButton?.onClick {
                if (!isReadOnly) {
                    (parentFragment as? Listener)?.onAcceptanceIdPicked(
                        product.catalogProductDetail.catalogProduct.id
                    )
                }
                dismissDialog()
            }
        }

        // CloseScreen carries the line as the view model saved it, and the parent gets it before
        // the dialog closes.
        viewModel.liveEvents.observe(viewLifecycleOwner) { event ->
            if (event == null) return@observe
            when (event) {
                is AcceptanceEvent.CloseScreen -> {
                    (parentFragment as? Listener)?.onAcceptanceProductSelected(event.acceptanceProduct)
                    dismissDialog()
                }
                is AcceptanceEvent.ShowMessage -> showMessage(this, event.messageResId)
                is AcceptanceEvent.ShowFieldError -> {
                    val message = getString(event.messageResId)
                    // Each SaveField sets the error on one layout, and the error stays until the
                    // next save press clears it.
                    when (event.field) {
                        AcceptanceProductViewModel.SaveField.COUNT -> binding.countLayout.error = message
                        AcceptanceProductViewModel.SaveField.PURCHASE_PRICE -> binding.purchasePriceLayout.error = message
                        AcceptanceProductViewModel.SaveField.SALE_PRICE -> binding.salePriceLayout.error = message
                        AcceptanceProductViewModel.SaveField.EXTRA_PRICE -> binding.extraPriceLayout.error = message
                    }
                }
            }.exhaustive
        }
    }

    companion object {
        private const val ACCEPTANCE_PRODUCT_EXTRA = "ACCEPTANCE_PRODUCT_EXTRA"
        private const val IS_READ_ONLY_EXTRA = "IS_READ_ONLY_EXTRA"

        /**
         * The line and the flag go into the fragment arguments, where the property delegates above
         * read them; the dialog is shown with no tag.
         */
        fun show(
            fragmentManager: FragmentManager,
            acceptanceProduct: AcceptanceProductPosition,
            isReadOnly: Boolean
        ) {
            EditProductDialog().withArguments(
                ACCEPTANCE_PRODUCT_EXTRA to acceptanceProduct,
                IS_READ_ONLY_EXTRA to isReadOnly
            ).show(fragmentManager, null)
        }
    }
}
