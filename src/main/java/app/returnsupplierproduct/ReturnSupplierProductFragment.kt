package app.returnsupplierproduct

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import acceptance.ui.AcceptanceFragment
import app.base.BaseFragment
import app.data.KeypadKey
import app.debt.search.DebtNavigator
import app.language.AppLanguage
import content.adapter.ContentAdapter
import app.recycler.RowType
import app.returnsupplier.ui.ReturnSupplierPurposeDialog
import pdfsave.dialog.PdfSaveDialogFragment
import app.product.search.SearchProduct
import app.search.items.SearchItemsFragment
import app.util.exhaustive
import app.util.Formatters
import app.util.formatWithUnit
import app.util.onClick
import app.util.replaceFragment
import app.util.showMessage
import app.util.showToast
import app.util.viewBinding
import app.util.withArguments
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.SearchProductRequestType
import app.ui.binding2.AcceptanceBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import returnsupplierproduct.ReturnSupplierProductDetail
import java.math.BigDecimal
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ReturnSupplierProductFragment : BaseFragment(R.layout.fragment_return_supplier_product),
    ProductDetailDialogFragment.Listener,
    // Handle the response when the user has selected a file to save the PDF and generate it.
    PdfSaveDialogFragment.OnFileSelectedListener,
    // Contains methods to handle product selection and quantity confirmation.
    SearchItemsFragment.NumpadHost,
    ReturnSupplierPurposeDialog.Listener {
    private val nav by lazy { activity as? DebtNavigator }

    /**
     * IS_READ_ONLY_EXTRA must be present: with no default, a missing value makes the delegate's
     * cast fail. newInstance always sets it.
     */
    private val isReadOnly: Boolean by BooleanArgumentProperty("IS_READ_ONLY_EXTRA")

    private val returnSupplierId: String? by ReturnSupplierIdArgumentProperty("RETURN_SUPPLIER_ID_EXTRA")

    private val returnSupplierNumber: String? by ReturnSupplierNumberArgumentProperty("RETURN_SUPPLIER_NUMBER_EXTRA")

    private val acceptanceId: String? by AcceptanceIdArgumentProperty("ACCEPTANCE_ID_EXTRA")

    /**
     * The arguments are read on first access, so the factory parameters come from the arguments
     * bundle that newInstance sets.
     */
    private val viewModel: ReturnSupplierProductViewModel by viewModel {
        parametersOf(isReadOnly, returnSupplierId, acceptanceId)
    }

    /**
     * The binding for the fragment.
     */
    private val binding: AcceptanceBinding by viewBinding(AcceptanceBinding::bind)

    /**
     * The fragment that allows the user to select products.
     */
    private val searchGoodsFragment: SearchItemsFragment?
        get() = childFragmentManager.findFragmentById(R.id.searchGoodsFrameLayout) as? SearchItemsFragment

    /**
     * Handle the response when the user has selected a product to add to the movement.
     *
     * @param product The product that was selected.
     */
    override fun onProductSelected(product: SearchProduct) {
        viewModel.addProduct(product.catalogProductDetail)
    }

    /**
     * Handle the response when the user has confirmed the quantity of a product.
     *
     * @param product  The product.
     * @param quantity The quantity.
     */
    override fun onQuantityConfirmed(product: SearchProduct, quantity: BigDecimal?) {
        // The confirmed quantity is not forwarded. Confirmation adds the product the same way a
        // plain selection does.
        viewModel.addProduct(product.catalogProductDetail)
    }

    /**
     * Passes an entered code on to the view model.
     *
     * @param code The entered code.
     */
    override fun onCodeEntered(code: String?) {
        code?.let { viewModel.save(it) }
    }

    /**
     * Handle the response when the user has selected a file to save the PDF.
     *
     * @param language The language for the PDF.
     * @param uri      The URI of the file to save the PDF.
     */
    override fun onFileSelected(language: AppLanguage, uri: Uri) {
        // With no id argument, an empty id is passed on.
        viewModel.generatePdf(returnSupplierId.orEmpty(), language, uri)
    }

    /**
     * Removes the product with the given ID.
     *
     * @param id The product's ID.
     */
    override fun onSupplierChanged(id: String) {
        // The given id is passed on as a product id and that product is removed.
        viewModel.removeProduct(id)
    }

    /**
     * Passes the changed product detail to the view model.
     *
     * @param product The product detail.
     */
    override fun onProductDetailClicked(product: ReturnSupplierProductDetail) {
        viewModel.updateProduct(product)
    }

    /**
     * Handle the response when the user has used the keypad.
     *
     * @param key The key that was pressed.
     */
    override fun onNumpadCommand(key: KeypadKey) {
        when (key) {
            KeypadKey.ENTER -> showNumpadDialog()
            // ENTER opens the numpad, NEGATIVE leaves the screen, and any other key is ignored.
            KeypadKey.NEGATIVE -> activity?.onBackPressed()
            else -> Unit
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_return_supplier_product, menu)
        val saleMenu = menu.findItem(R.id.action_sale)
        viewModel.isSaleEnabled.removeObservers(viewLifecycleOwner)
        // A null value leaves the item's visibility as it was.
        viewModel.isSaleEnabled.observe(viewLifecycleOwner) { enabled ->
            // Show / hide the Sales menu item depending on whether the sale can be created.
            enabled?.let {
                saleMenu?.isVisible = it
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The PDF item and the acceptance item are mutually exclusive. PDF export shows only in
        // read-only mode, and opening an acceptance only in edit mode.
        menu.findItem(R.id.action_pdf)?.isVisible = isReadOnly
        menu.findItem(R.id.open_acceptance)?.isVisible = !isReadOnly
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            // Handle clicking on the save PDF menu item.
            R.id.action_pdf -> {
                // Show the dialog to select a file to save the PDF.
                PdfSaveDialogFragment.show(
                    fileName = "movement.pdf",
                    fragmentManager = childFragmentManager
                )
            }
            R.id.action_sale -> {
                nav?.setProgressVisible(true)
            }
            R.id.open_acceptance ->{
                nav?.navigate(fragment = AcceptanceFragment.newInstance( true), true )
            }
        }
        // Every item is reported as handled, including ids not listed above.
        return true
    }
    /**
     * Configure the view after it has been created.
     *
     * @param view The view that was created.
     * @param savedInstanceState The saved instance state from a previous session.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is enabled here rather than in onCreate so that the view lifecycle exists when
        // onCreateOptionsMenu observes with viewLifecycleOwner. Observing without a view throws
        // IllegalStateException.
        setHasOptionsMenu(true)

        // The title text uses the return number in read-only mode and the generic title otherwise.
        // A missing number is formatted as an empty string.
        nav?.showError(
            getString(
                if (isReadOnly) R.string.return_supplie_title_number else R.string.menu_return_supplier,
                returnSupplierNumber.orEmpty()
            )
        )

        binding.saveFloatActionButton?.onClick {
            showNumpadDialog()
        }

        val adapter: ContentAdapter<RowType> = get()
        binding.recyclerView.adapter = adapter
        // Disable the item change animations.
        binding.recyclerView.itemAnimator = DefaultItemAnimator().apply {
            // Without change animations, rows updated in place are redrawn directly instead of
            // cross-fading between old and new holders.
            supportsChangeAnimations = false
        }

        // The child is added only when none is attached. After recreation, the restored
        // SearchItemsFragment and its state are kept instead of being replaced.
        if (searchGoodsFragment == null) {
            childFragmentManager.replaceFragment(
                R.id.searchGoodsFrameLayout,
                SearchItemsFragment.create(
                    requestType = SearchProductRequestType.RETURN_SUPPLIER,
                    isPositiveCount = true
                ),
                addToBackStack = false
            )
        }
        // In read-only mode the search panel is still created but hidden, so it cannot add
        // products.
        binding.searchGoodsFrameLayout.isVisible = !isReadOnly
        binding.buttonsGroup?.isVisible = !isReadOnly

        setFragmentResultListener("REQUEST_KEY_SELECT_ACCEPTANCE") { requestKey, result ->
            if (requestKey == "REQUEST_KEY_SELECT_ACCEPTANCE") {
                // A result without an acceptance id is ignored.
                result.getString("KEY_ACCEPTANCE_ID")?.let { acceptanceId ->
                    viewModel.resetAcceptance(acceptanceId)
                }
            }
        }

        // React to changes in the total amount.
        viewModel.totalAmount.observe(viewLifecycleOwner) { totalAmount ->
            totalAmount?.let { binding.amountValueTextView.text = it.formatWithUnit() }
        }
        // React to changes in the product rows.
        viewModel.items.observe(viewLifecycleOwner) { rows ->
            // Save the data and update the empty view.
            rows?.let {
                adapter.setItems(it)
                binding.emptyStateView.isVisible = it.isEmpty()
            }
        }

        // React to changes in the event.
        viewModel.eventsLiveData.observe(viewLifecycleOwner) { event ->
            handleEvent(event)
        }

        // A null acceptance clears both texts, hides the group and passes a null warehouse id to
        // the search fragment.
        viewModel.acceptance.observe(viewLifecycleOwner, Observer {
            binding.acceptanceNumberTextView.text = it?.acceptance?.acceptanceNumber ?: ""
            binding.acceptanceDateTextView.text = it?.acceptance?.let { acceptance -> Formatters.formatDate(acceptance.dateTime) } ?: ""
            binding.acceptanceGroup.isVisible = it != null
            searchGoodsFragment?.setWarehouseId(it?.acceptance?.id)
        })

        // React to changes in the progress state.
        viewModel.isSavingLive.observe(viewLifecycleOwner) { inProgress ->
            inProgress?.let { binding.progressStateView.isVisible = it }
        }
    }

    /**
     * Handle a [ViewEvent].
     *
     * @param event The event that is emitted.
     */
    private fun handleEvent(event: ViewEvent?) {
        // A null event does nothing.
        event ?: return
        // The exhaustive call makes this when an expression, so every ViewEvent subtype must have
        // a branch.
        when (event) {
            is ViewEvent.Idle -> {
                // Idle closes this screen through a back press.
                activity?.onBackPressed()
            }
            is ViewEvent.ShowError -> showMessage(event.errorMessage)
            is ViewEvent.ShowMessage -> context?.let { context ->
                context.showToast(getString(event.messageResId, *event.formatArgs.toTypedArray()))
            }
            is ViewEvent.PdfGenerate -> showMessage(event.errorResId)
            is ViewEvent.ShowEditDialog -> {
                ProductDetailDialogFragment.show(
                    childFragmentManager,
                    event.returnSupplierProductDetail,
                    event.acceptanceId,
                    isReadOnly
                )
            }
        }.exhaustive
    }

    /**
     * Show the numpad dialog to enter the quantity.
     */
    private fun showNumpadDialog() {
        ReturnSupplierPurposeDialog.show(childFragmentManager)
    }

    /**
     * Reads a Boolean fragment argument; the property name is the key when none is given.
     */
    private class BooleanArgumentProperty(
        private val argumentName: String? = null,
        private val defaultValue: Boolean? = null
    ) : ReadOnlyProperty<Fragment, Boolean> {
        override fun getValue(
            thisRef: Fragment,
            property: KProperty<*>
        ): Boolean {
            val key = argumentName ?: property.name
            // A missing key and a key stored as null both fall back to defaultValue. When that is
            // also null, the Boolean cast at the end throws.
            val value = thisRef.arguments?.get(key) ?: defaultValue
            // A value of the wrong type fails here with the key in the message, instead of failing
            // later with a bare cast error.
            if (value != null && value !is Boolean) {
                throw ClassCastException("Property for $key has different class type")
            }
            return value as Boolean
        }
    }

    /**
     * Reads a String fragment argument; the property name is the key when none is given.
     */
    private class ReturnSupplierIdArgumentProperty(
        private val argumentName: String? = null,
        private val defaultValue: String? = null
    ) : ReadOnlyProperty<Fragment, String?> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): String? {
            val key = argumentName ?: property.name
            val value = thisRef.arguments?.get(key) ?: defaultValue
            if (value != null && value !is String) {
                throw ClassCastException("Property for $key has different class type")
            }
            return value as String?
        }
    }

    /**
     * Reads a String fragment argument; the property name is the key when none is given.
     */
    private class ReturnSupplierNumberArgumentProperty(
        private val argumentName: String? = null,
        private val defaultValue: String? = null
    ) : ReadOnlyProperty<Fragment, String?> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): String? {
            val key = argumentName ?: property.name
            val value = thisRef.arguments?.get(key) ?: defaultValue
            if (value != null && value !is String) {
                throw ClassCastException("Property for $key has different class type")
            }
            return value as String?
        }
    }

    /**
     * Reads a String fragment argument; the property name is the key when none is given.
     */
    private class AcceptanceIdArgumentProperty(
        private val argumentName: String? = null,
        private val defaultValue: String? = null
    ) : ReadOnlyProperty<Fragment, String?> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): String? {
            val key = argumentName ?: property.name
            val value = thisRef.arguments?.get(key) ?: defaultValue
            if (value != null && value !is String) {
                throw ClassCastException("Property for $key has different class type")
            }
            return value as String?
        }
    }

    companion object {

        /**
         * Create a new instance of the fragment.
         */
        fun newInstance(
            returnSupplierId: String?,
            returnSupplierNumber : String?,
            acceptanceId : String?,
            isReadOnly: Boolean
        ): ReturnSupplierProductFragment {
            // These keys must match the names given to the property delegates. Null ids are stored
            // as null and read back as null.
            return ReturnSupplierProductFragment().withArguments(
                "IS_READ_ONLY_EXTRA" to isReadOnly,
                "RETURN_SUPPLIER_ID_EXTRA" to returnSupplierId,
                "ACCEPTANCE_ID_EXTRA" to acceptanceId,
                "RETURN_SUPPLIER_NUMBER_EXTRA" to returnSupplierNumber
            )
        }
    }
}
