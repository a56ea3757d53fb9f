/*
 * Shows the catalog list and drives it from three inputs: the toolbar SearchView sends a name
 * query, the child numpad fragment sends a code query, and scanner barcodes trigger a barcode
 * search, all going into CatalogProductViewModel. The view model's items, itemsCount and one-off
 * ProductsViewEvent streams are observed here and rendered into the RecyclerView, the empty state
 * and the numpad. Creating an item starts at the add menu action, which may come back as
 * ShowCreateOptions and end in onActionButtonSelected. The menu is enabled only in onViewCreated,
 * so onCreateOptionsMenu can use viewLifecycleOwner safely.
 */
package catalog.product.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.SearchView
import androidx.core.view.isGone
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.BaseFragment
import app.data.KeypadKey
import app.debt.search.DebtNavigator
import app.log.Log
import app.product.create.CreateProductFragment
import app.scanner.BarcodeScanner
import app.util.exhaustive
import app.util.replaceFragment
import app.util.showToast
import app.util.viewBinding
import app.recycler.RowType
import content.adapter.ContentListAdapter
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.ActionButtonType
import app.ui.binding2.SearchGoodsBinding
import kz.soldanor.trinity.ui.product_catalog.SearchableNumpadFragment
import dialog.ActionButtonsDialog
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import product.ui.service.CreateServiceFragment

/**
 * Implements the numpad callbacks (onCommand, onSearchText) and the create-choice dialog callback
 * (onActionButtonSelected).
 */
class CatalogProductsFragment : BaseFragment(R.layout.fragment_catalog_products),
                                SearchableNumpadFragment.NumpadListener,
                                ActionButtonsDialog.ActionButtonSelectionListener {

    companion object {
        fun newInstance() = CatalogProductsFragment()
    }

    /**
     * Null when the host activity is not a DebtNavigator, and then every navigate, progress and
     * error call is skipped without effect; lazy keeps the first lookup.
     */
    private val activityHost by lazy { activity as? DebtNavigator }
    private val productIdMapper: BarcodeScanner by inject()

    private val binding by viewBinding(SearchGoodsBinding::bind)
    private val catalogViewModel: CatalogProductViewModel by viewModel()

    /**
     * Assigned only in onCreateOptionsMenu, so onCommand does nothing until the menu has been
     * inflated.
     */
    private var searchView: SearchView? = null

    /**
     * Looked up by container id on each use instead of being stored, so a fragment the manager
     * restored is still found; returns null before it is attached.
     */
    private fun findNumpadFragment() =
        childFragmentManager.findFragmentById(R.id.searchGoodsFrameLayout) as? SearchableNumpadFragment

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_catalog_products, menu)

        val searchItem = menu.findItem(R.id.action_search)
        // A hard cast: it throws if the menu's action view for action_search is not a SearchView.
        searchView = searchItem.actionView as SearchView
        searchView?.queryHint = getString(R.string.enter_name)
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?) = false
            // Every keystroke pushes the full text as the name query, and null text is ignored;
            // onQueryTextSubmit returns false, so submitting is left to SearchView's default
            // behaviour.
            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText != null) {
                    catalogViewModel.setNameQuery(newText)
                }
                return true
            }
        })

        val saleItem: MenuItem? = menu.findItem(R.id.action_sale)
        // The sale item is shown or hidden to match saleEnabled, and null values are skipped.
        catalogViewModel.saleEnabled.observe(viewLifecycleOwner, FunctionObserver { isEnabled ->
            isEnabled ?: return@FunctionObserver
            saleItem?.isVisible = isEnabled
        })
    }

    /**
     * Returns true for the two handled items, and defers any other item to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add -> catalogViewModel.checkCanCreateProduct()
            R.id.action_sale -> activityHost?.setProgressVisible(true)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Only NEGATIVE is handled. Clearing the SearchView text reaches onQueryTextChange with an
     * empty string, so the name query is reset as well.
     */
    override fun onCommand(numpadCommand: KeypadKey) {
        when (numpadCommand) {
            KeypadKey.NEGATIVE -> {
                searchView?.setQuery("", false)
            }
            else -> return
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turning the menu on here means onCreateOptionsMenu runs after the view exists, which its
        // viewLifecycleOwner observer needs.
        setHasOptionsMenu(true)
        activityHost?.showError(getString(R.string.menu_catalog))

        val adapter: ContentListAdapter<RowType> = get()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.clipToOutline = true
        // Turning off change animations stops rows from cross-fading when a list update changes
        // their contents.
        binding.recyclerView.itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        binding.recyclerView.setHasFixedSize(true)

        // The numpad is added only when none is attached, so a fragment restored after recreation
        // keeps its input instead of being replaced.
        if (findNumpadFragment() == null) {
            childFragmentManager.replaceFragment(
                R.id.searchGoodsFrameLayout,
                SearchableNumpadFragment(),
                addToBackStack = false
            )
        }

        // Calling exhaustive turns the when into an expression, so the compiler requires every
        // ProductsViewEvent subtype to be handled here.
        catalogViewModel.state.observe(viewLifecycleOwner, FunctionObserver { action ->
            action ?: return@FunctionObserver
            when (action) {
                is ProductsViewEvent.ShowMessage -> {
                    context?.showToast(getString(action.messageResId))
                }
                is ProductsViewEvent.SetSearchText -> {
                    findNumpadFragment()?.setInputText(action.text)
                }
                is ProductsViewEvent.ShowCreateOptions -> {
                    // The insertion order is the order the dialog shows. A single type would skip
                    // the dialog and be applied directly.
                    val types = linkedSetOf(ActionButtonType.CATALOG_PRODUCT, ActionButtonType.CATALOG_SERVICE)
                    if (types.size == 1) {
                        onActionButtonSelected(types.first())
                    } else {
                        ActionButtonsDialog.show(
                            childFragmentManager,
                            R.string.create_catalog_item,
                            types
                        )
                    }
                }
                is ProductsViewEvent.ShowEditProductScreen -> {
                    // Opens the existing item by catalogProductId and adds it to the back stack,
                    // so pressing back returns to this list.
                    activityHost?.navigate(
                        CreateProductFragment.newInstance(
                            action.catalogProductId,
                            true
                        ), addToBackStack = true
                    )
                }
                is ProductsViewEvent.ShowEditServiceScreen -> {
                    activityHost?.navigate(
                        CreateServiceFragment.newInstance(
                            action.catalogProductId,
                            true
                        ), addToBackStack = true
                    )
                }
            }.exhaustive
        })
        catalogViewModel.items.observe(viewLifecycleOwner, FunctionObserver { items ->
            items ?: return@FunctionObserver
            adapter.submitList(items)
            // The empty-state view is visible only when the submitted list is empty.
            binding.emptyStateView.isGone = items.isNotEmpty()
        })
        catalogViewModel.itemsCount.observe(viewLifecycleOwner, FunctionObserver {
            it ?: return@FunctionObserver
            // The match count is shown in the numpad and ignored while the numpad is not attached.
            findNumpadFragment()?.updateFoundCount(it)
        })

        productIdMapper.barcode.observe(viewLifecycleOwner, FunctionObserver {
            it ?: return@FunctionObserver
            // Each non-null scan is expanded by splitVariants, and the whole list of candidates is
            // searched in a single call.
            catalogViewModel.searchByBarcodes(productIdMapper.splitVariants(it))
        })
    }

    override fun onSearchText(text: String) {
        // Text from the numpad sets the code query, which is kept separate from the SearchView's
        // name query.
        catalogViewModel.setCodeQuery(text)
    }

    /**
     * Called either by the dialog or directly from ShowCreateOptions. Any type other than the two
     * catalog types is only logged.
     */
    override fun onActionButtonSelected(actionButtonType: ActionButtonType) {
        when (actionButtonType) {
            ActionButtonType.CATALOG_PRODUCT -> activityHost?.navigate(CreateProductFragment.newInstance(), addToBackStack = true)
            ActionButtonType.CATALOG_SERVICE -> activityHost?.navigate(CreateServiceFragment.newInstance(), addToBackStack = true)
            else -> Log.logVerbose("$actionButtonType not support")
        }
    }
}
