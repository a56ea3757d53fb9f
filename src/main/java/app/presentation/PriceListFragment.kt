/*
 * Shows a searchable price list and links three inputs to the view model. Text typed in the
 * toolbar SearchView goes to onNameInputChanged, text from the child numpad goes to
 * onCodeInputChanged, and each scanned barcode is split into variants for searchByBarcodes. The
 * view model replies through two streams. The items stream fills the adapter, toggles the empty
 * state and updates the numpad's found count. The events stream shows a toast or an error, prints
 * a label, or writes text into the numpad. The numpad lives in searchGoodsFrameLayout and is
 * looked up by id on each use rather than kept in a field.
 */
package app.presentation

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.SearchView
import androidx.core.view.isVisible
import app.base.BaseFragment
import app.data.KeypadKey
import app.debt.search.DebtNavigator
import service.ProductLabelPrinter
import app.scanner.BarcodeScanner
import app.recycler.RowType
import app.util.exhaustive
import app.util.replaceFragment
import app.util.showErrorMessage
import app.util.showToast
import app.util.viewBinding
import content.adapter.ContentListAdapter
import kz.soldanor.trinity.R
import app.ui.binding2.FragmentPriceListBinding
import kz.soldanor.trinity.ui.product_catalog.SearchableNumpadFragment
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PriceListFragment : BaseFragment(R.layout.fragment_price_list),
    SearchableNumpadFragment.NumpadListener {

    private val host by lazy { activity as? DebtNavigator }
    private val priceListViewModel: PriceListViewModel by viewModel()
    /**
     * Set only in onCreateOptionsMenu, so until the menu exists a NEGATIVE key press has nothing
     * to clear.
     */
    private var searchView: SearchView? = null
    private val searchMapper: BarcodeScanner by inject()
    private val printer: ProductLabelPrinter by inject()
    private val binding by viewBinding(FragmentPriceListBinding::bind)

    /**
     * The lookup is by container id, so it also finds a numpad restored by the fragment manager;
     * it returns null before one is attached or if the container holds another type.
     */
    private fun findNumpadFragment(): SearchableNumpadFragment? {
        return childFragmentManager.findFragmentById(R.id.searchGoodsFrameLayout)
                as? SearchableNumpadFragment
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_price_list, menu)

        // The cast is not nullable, so it throws if the menu's search item has no SearchView as
        // its action view.
        searchView = menu.findItem(R.id.search).actionView as SearchView
        searchView?.queryHint = getString(R.string.enter_name)
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // Returning false leaves submit handling to the SearchView's default behaviour;
            // searching already happens on every change.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // A null text is ignored, but true is still returned so the change counts as handled.
            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText != null) {
                    priceListViewModel.onNameInputChanged(newText)
                }
                return true
            }
        })

        val saleMenuItem = menu.findItem(R.id.action_sale)
        priceListViewModel.isSaleEnabled.observe(viewLifecycleOwner) { visible ->
            if (visible != null) {
                saleMenuItem?.isVisible = visible
            }
        }
    }

    /**
     * Only the sale item has an effect; true is returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_sale) {
            host?.setProgressVisible(true)
        }
        return true
    }

    /**
     * Called by the numpad; only NEGATIVE is handled, and it empties the toolbar query without
     * submitting it.
     */
    override fun onCommand(numpadCommand: KeypadKey) {
        if (numpadCommand == KeypadKey.NEGATIVE) {
            searchView?.setQuery("", false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host?.showError(getString(R.string.menu_price_list))
        setHasOptionsMenu(true)

        val adapter = getKoin().get<ContentListAdapter<RowType>>()
        binding.recyclerView.apply {
            // With no item animator, list updates replace rows without change animations.
            this.clipToOutline = true
            this.itemAnimator = null
            this.adapter = adapter
            setHasFixedSize(true)
        }
        // The numpad is added once; a restored one keeps its state.
        if (findNumpadFragment() == null) {
            childFragmentManager.replaceFragment(R.id.searchGoodsFrameLayout, SearchableNumpadFragment(), addToBackStack = false)
        }
        // A null list is skipped; an empty list still goes to the adapter and shows the empty
        // state with a count of 0.
        priceListViewModel.items.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter.submitList(it)
                binding.emptyStateView.isVisible = it.isEmpty()
                findNumpadFragment()?.updateFoundCount(it.size.toLong())
            }
        }

        priceListViewModel.events.observe(viewLifecycleOwner) { event ->
            if (event != null) {
                // Calling exhaustive on the when makes it an expression, so the compiler requires
                // a branch for every ViewEvent subtype.
                when (event) {
                    is ViewEvent.ShowMessage -> context?.showToast(getString(event.messageResId))
                    is ViewEvent.ShowErrorMessage -> this.showErrorMessage(event.ErrorMessage)
                    is ViewEvent.Print -> printer.printProductLabel(event.data)
                    is ViewEvent.SetSearchText -> {
                        findNumpadFragment()?.setInputText(event.text)
                    }
                }.exhaustive
            }
        }
        searchMapper.barcode.observe(viewLifecycleOwner) { value ->
            if (value != null) {
                // One scan can give several candidate codes, and they are all sent in a single
                // search.
                priceListViewModel.searchByBarcodes(searchMapper.splitVariants(value))
            }
        }
    }

    /**
     * Numpad text drives the code search, which is separate from the name search fed by the
     * SearchView.
     */
    override fun onSearchText(text: String) {
        priceListViewModel.onCodeInputChanged(text)
    }
}
