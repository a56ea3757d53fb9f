/*
 * Reads a product line, an optional acceptance id and a read-only flag from the arguments that
 * show stores, fills the count and price fields, and passes Save to
 * EditReturnSupplierProductViewModel. The view model answers through its events. On success, a
 * copy of the line with the new count and price goes to the parent's Listener. Field errors go to
 * the input layouts. Delete reports the line id straight to the parent and skips the view model.
 */
package app.returnsupplierproduct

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
import app.ui.binding2.AmountCountBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import returnsupplierproduct.ReturnSupplierProductDetail

/**
 * Edits one line of a return to supplier: count and purchase price, or removes it. Read-only
 * returns only show the line.
 */
class ProductDetailDialogFragment : BaseDialogFragment(R.layout.dialog_return_supplier_product_edit) {

    /**
     * A value of the wrong type fails with the key in the message. A missing value passes the
     * check, but the final non-null cast then throws.
     */
    private val productDetail: ReturnSupplierProductDetail by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(PRODUCT_DETAIL_EXTRA)
        if (value != null && value !is ReturnSupplierProductDetail) {
            throw ClassCastException("Property for $PRODUCT_DETAIL_EXTRA has different class type")
        }
        value as ReturnSupplierProductDetail
    }

    /**
     * Null when the key is absent or was stored as null; this null decides whether the price field
     * is editable.
     */
    private val acceptanceId: String? by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        thisRef.arguments?.getString(ACCEPTANCE_ID_EXTRA)
    }

    /**
     * False both when there is no arguments bundle and when the key is missing.
     */
    private val isReadOnly: Boolean by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        thisRef.arguments?.getBoolean(IS_READ_ONLY_EXTRA) ?: false
    }

    /**
     * The view model gets this line's detail so it can compare the entered count with
     * availableToReturn.
     */
    private val viewModel: EditReturnSupplierProductViewModel by viewModel { parametersOf(productDetail) }
    private val binding: AmountCountBinding by viewBinding(AmountCountBinding::bind)

    /**
     * Implemented by the parent fragment: a line removed by its id, or a changed line.
     */
    interface Listener {
        fun onSupplierChanged(id: String)
        fun onProductDetailClicked(product: ReturnSupplierProductDetail)
    }

    /**
     * The keyboard is hidden before dismiss so it does not stay open over the parent screen.
     */
    private fun dismissDialog() {
        hideKeyboard(this@ProductDetailDialogFragment)
        dismiss()
    }

    private fun onToolbarMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.close) {
            dismissDialog()
        }
        // Every menu item is reported as handled, though only close does anything.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val product = productDetail.returnSupplierProduct
        with(binding) {
            toolbar.title = productDetail.catalogProductDetail.catalogProduct.displayName
            toolbar.setOnMenuItemClickListener { onToolbarMenuItemClick(it) }
            countInputLayout.suffixText = productDetail.catalogProductDetail.measure?.displayName
            countEditText.setText(product.count.formatFixed())
            amountEditText.setText(product.purchasePrice.formatFixed())

            countEditText.isEnabled = !isReadOnly
            // A return made against an acceptance keeps the acceptance's purchase price.
            amountEditText.isEnabled = !isReadOnly && acceptanceId == null
            saveButton?.visibility = if (isReadOnly) View.GONE else View.VISIBLE
            deleteButton?.visibility = if (isReadOnly) View.GONE else View.VISIBLE

            // Old errors are cleared first so only this attempt's errors show. Input is trimmed,
            // so " 5 " is saved as "5".
            saveButton?.onClick {
                countInputLayout.error = null
                amountInputLayout.error = null
                viewModel.save(
                    countEditText.editableText.trim().toString(),
                    amountEditText.editableText.trim().toString()
                )
            }
            // Nothing is checked before removal. If the parent is not a Listener, the click only
            // closes the dialog.
            deleteButton?.onClick {
                (parentFragment as? Listener)?.onSupplierChanged(product.id)
                dismissDialog()
            }
            cancelButton?.onClick { dismissDialog() }
        }

        viewModel.events.observe(viewLifecycleOwner) { event ->
            if (event == null) return@observe
            when (event) {
                is EditEvent.CloseScreenSuccess -> {
                    (parentFragment as? Listener)?.onProductDetailClicked(
                        productDetail.copy(
                            returnSupplierProduct = product.copy(
                                count = event.count,
                                purchasePrice = event.amount
                            )
                        )
                    )
                    dismissDialog()
                }
                is EditEvent.ShowFieldError -> {
                    // A non-empty remoteMessage wins; otherwise the localMessage string resource
                    // is shown.
                    val message = event.remoteMessage.ifEmpty { getString(event.localMessage) }
                    when (event.field) {
                        // The view model can send two COUNT errors in one save. The availability
                        // error comes last, so it replaces the limit error.
                        EditReturnSupplierProductViewModel.Field.COUNT -> binding.countInputLayout.error = message
                        EditReturnSupplierProductViewModel.Field.AMOUNT -> binding.amountInputLayout.error = message
                    }
                }
                is EditEvent.ShowMessage -> showMessage(this, event.errorResId)
            }.exhaustive
        }
    }

    companion object {
        private const val PRODUCT_DETAIL_EXTRA = "PRODUCT_DETAIL_EXTRA"
        private const val ACCEPTANCE_ID_EXTRA = "ACCEPTANCE_ID_EXTRA"
        private const val IS_READ_ONLY_EXTRA = "IS_READ_ONLY_EXTRA"

        fun show(
            fragmentManager: FragmentManager,
            productDetail: ReturnSupplierProductDetail,
            acceptanceId: String?,
            isReadOnly: Boolean
        ) {
            // The argument keys match the ones the delegates read, and the dialog is shown with a
            // null tag.
            ProductDetailDialogFragment().withArguments(
                PRODUCT_DETAIL_EXTRA to productDetail,
                ACCEPTANCE_ID_EXTRA to acceptanceId,
                IS_READ_ONLY_EXTRA to isReadOnly
            ).show(fragmentManager, null)
        }
    }
}
