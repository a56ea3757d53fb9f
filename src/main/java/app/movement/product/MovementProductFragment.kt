/*
 * Shows the products of one movement document and lets the user edit them or, in read-only mode,
 * save them as a PDF. The movement, display names and flags come from fragment arguments, and the
 * movement and read-only flag are passed to the view model. The view model's item list, one-off
 * events and saving flag drive the screen. When editable, a child product-search fragment is
 * embedded; selected products and numpad commands reach this fragment through host callbacks and
 * are turned into view-model calls. A file chosen in the PDF dialog goes to the view model
 * together with a localized context.
 */
package app.movement.product

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.BaseFragment
import content.adapter.ContentAdapter
import app.recycler.RowType
import app.data.KeypadKey
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.SearchProductRequestType
import app.ui.binding2.FragmentMovementProductBinding
import kz.soldanor.trinity.movement.model.Movement
import app.language.AppLanguage
import app.locale2.LocaleManager
import app.debt.search.DebtNavigator
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pdfsave.dialog.PdfSaveDialogFragment
import app.product.search.SearchProduct
import app.search.items.SearchItemsFragment
import app.util.AppPreferences
import app.util.PropertyDelegate
import app.util.addFragment
import app.util.exhaustive
import app.util.setOnClick
import app.util.showErrorDialog
import app.util.showToast
import app.util.viewBinding
import app.util.withArguments
import java.math.BigDecimal
import kotlin.reflect.KProperty

/**
 * Reads a fragment argument by [key] (or the property name), falling back to [defaultValue],
 * and fails when the stored value has another type.
 */
private inline fun <reified T> argument(key: String? = null, defaultValue: T? = null) =
    PropertyDelegate { thisRef: Fragment, property: KProperty<*> ->
        val name = key ?: property.name
        // A missing bundle or key falls back to defaultValue; with the default null and a non-null
        // T, the cast below throws on first access.
        val value = thisRef.arguments?.get(name) ?: defaultValue
        // A value of another type fails here with the argument's name in the message, rather than
        // as a plain cast error.
        if (value != null && value !is T) {
            throw ClassCastException("Property for $name has different class type")
        }
        value as T
    }

class MovementProductFragment : BaseFragment(R.layout.fragment_movement_product), PdfSaveDialogFragment.OnFileSelectedListener,
    SearchItemsFragment.NumpadHost {

    companion object {
        fun newInstance(
            movement: Movement,
            outletToName: String,
            warehouseToName: String,
            backStackName: String = "",
            isReadonly: Boolean = false
        ) = MovementProductFragment().withArguments(
            "MOVEMENT_EXTRA" to movement,
            "OUTLET_TO_EXTRA" to outletToName,
            "WAREHOUSE_TO_EXTRA" to warehouseToName,
            "BACK_STACK_NAME_EXTRA" to backStackName,
            "IS_READONLY_EXTRA" to isReadonly
        )
    }

    private val movement by argument<Movement>("MOVEMENT_EXTRA")
    private val outletToName by argument<String>("OUTLET_TO_EXTRA")
    private val warehouseToName by argument<String>("WAREHOUSE_TO_EXTRA")
    private val backStackName by argument<String>("BACK_STACK_NAME_EXTRA")
    private val isReadonly by argument<Boolean>("IS_READONLY_EXTRA")

    /**
     * Resolved on first use; it is null when the activity does not implement DebtNavigator, and
     * then every navigator call below does nothing.
     */
    private val hostListener by lazy { activity as? DebtNavigator }

    private val binding by viewBinding(FragmentMovementProductBinding::bind)
    /**
     * Creating the view model reads the movement and read-only arguments, so they must be present
     * before its first use.
     */
    private val viewModel by viewModel<MovementProductViewModel> { parametersOf(movement, isReadonly) }
    private val preferences by inject<AppPreferences>()

    /**
     * Finds a search child that already exists, so onViewCreated reuses it after recreation
     * instead of adding a second one.
     */
    private fun findSearchFragment(): SearchItemsFragment? {
        return (childFragmentManager.findFragmentById(R.id.searchGoodsFrameLayout)) as? SearchItemsFragment
    }

    override fun onProductSelected(searchProduct: SearchProduct) {
        viewModel.addProduct(searchProduct.catalogProduct)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_movement_product, menu)
        val saleItem = menu.findItem(R.id.action_sale)
        // The menu can be created more than once per view, so earlier observers are removed to
        // keep only one of them updating the sale item.
        viewModel.saleEnabled.removeObservers(viewLifecycleOwner)
        viewModel.saleEnabled.observe(viewLifecycleOwner) {
            it?.let { saleItem?.isVisible = it }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_pdf -> PdfSaveDialogFragment.show("movement.pdf", childFragmentManager)
            R.id.action_sale -> {
                hostListener?.setProgressVisible(true)
            }
        }
        // Every selection is reported as handled, including ids not listed above.
        return true
    }

    /**
     * Adds the product the same way as onProductSelected.
     */
    override fun onQuantityConfirmed(searchProduct: SearchProduct, quantity: BigDecimal?) {
        viewModel.addProduct(searchProduct.catalogProduct)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The PDF action is shown only in read-only mode.
        menu.findItem(R.id.action_pdf)?.isVisible = isReadonly
    }

    override fun onNumpadCommand(numpadCommand: KeypadKey) {
        when (numpadCommand) {
            // NEGATIVE clears the item list and ENTER saves; every other key does nothing.
            KeypadKey.NEGATIVE -> viewModel.clearItems()
            KeypadKey.ENTER -> viewModel.save()
            else -> {
                //ignore
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hostListener?.showError(getString(R.string.products_for_movement))

        // Turns on the menu callbacks, which observe through viewLifecycleOwner and so depend on
        // the view existing.
        setHasOptionsMenu(true)

        binding.numberValue.setText(movement.documentNumber)
        binding.warehouseValue.text = getString(R.string.outlet_to_format, outletToName, warehouseToName)
        binding.responsibleValue.text = movement.responsible
        binding.createGroup.isVisible = isReadonly.not()

        // The save button is nullable in the binding, so the click handler is set only when the
        // layout has it.
        binding.saveFloatButton?.setOnClick { viewModel.save() }

        val adapter = get<ContentAdapter<RowType>>()
        binding.recyclerView.adapter = adapter
        // With change animations off, rows that are rebound to new data do not cross-fade.
        binding.recyclerView.itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }

        if (isReadonly) {
            binding.headerContainer.setBackgroundResource(R.color.colorGreen)
            binding.recyclerView.setBackgroundResource(R.color.colorWhite)
        } else {
            // When no search child exists yet, one is created for the movement's source warehouse,
            // limited to products in that warehouse, and added without a back-stack entry.
            val searchFragment = findSearchFragment() ?: SearchItemsFragment.create(
                movement.warehouseIdFrom, preferences.isTokenExpired(), SearchProductRequestType.IN_WAREHOUSE, shouldShowOnlyWarehouseProducts = true
            ).also {
                childFragmentManager.addFragment(R.id.searchGoodsFrameLayout, it, addToBackStack = false)
            }
            // Each offline-mode value, observed for the view's lifetime, is passed to the search
            // child's positive-count update.
            preferences.observeOfflineMode().asLiveData().observe(viewLifecycleOwner) {
                it?.let { searchFragment.updatePositiveProductCount(it) }
            }
        }

        viewModel.items.observe(viewLifecycleOwner) {
            it?.let { items ->
                adapter.items = items
                // The empty-state view is shown exactly when the list has no items.
                binding.emptyStateView.isVisible = items.isEmpty()
            }
        }
        viewModel.events.observe(viewLifecycleOwner) {
            it?.let { event ->
                when (event) {
                    is UiEvent.ShowMessage -> context?.showToast(getString(event.messageResId, *event.formatArgs.toTypedArray()))
                    is UiEvent.None -> hostListener?.openDialog(backStackName, true)
                    is UiEvent.ShowError -> showErrorDialog(event.errorMessage)
                }.exhaustive
            }
        }
        viewModel.saving.observe(viewLifecycleOwner) {
            // The progress overlay follows the view model's saving flag.
            it?.let { binding.progressState.isVisible = it }
        }
    }

    override fun onFileSelected(language: AppLanguage, uri: Uri) {
        // Nothing is generated while the fragment has no context. Otherwise the PDF is built with
        // a context localized to the chosen language.
        context?.let {
            viewModel.generatePdf(LocaleManager.createLocalizedContext(it, language), uri, language)
        }
    }
}
