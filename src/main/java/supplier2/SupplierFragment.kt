/*
 * The supplier list screen, driven by SupplierViewModel. The options menu sends every search-text
 * change to the view model and shows or hides the sale action from saleEnabled. onViewCreated
 * attaches a Koin-supplied adapter and resets the query. It then renders the supplier state,
 * switching between the list and the empty-state view, and turns SupplierEvent messages into
 * toasts or navigation. Calls to the host go through parentCallbacks, which does nothing when the
 * activity is not a DebtNavigator.
 */
package supplier2

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import app.base.BaseFragment
import app.debt.search.DebtNavigator
import kz.soldanor.trinity.R
import app.ui.binding2.InventoryListBinding
import app.util.exhaustive
import app.util.onClick
import app.util.showToast
import app.util.viewBinding
import content.adapter.ContentAdapter
import app.recycler.RowType
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.SupplierScreenNavigator

class SupplierFragment : BaseFragment(R.layout.fragment_supplier) {

    /**
     * The safe cast yields null for a non-DebtNavigator activity, so every parentCallbacks?. call
     * becomes a no-op.
     */
    private val parentCallbacks by lazy { activity as? DebtNavigator }

    private val viewModel : SupplierViewModel by viewModel()

    private val binding by viewBinding(InventoryListBinding::bind)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_supplier, menu)

        // An unchecked cast: it throws if menu_search's action view is not a SearchView.
        val searchView = menu.findItem(R.id.menu_search).actionView as SearchView
        searchView.queryHint = getString(R.string.search_supplier)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves submit handling to the SearchView, because filtering
                // already happens on every text change.
                return false
            }

            // A null newText is ignored, while any string, including an empty one, is forwarded.
            override fun onQueryTextChange(newText: String?): Boolean {
                newText?.let {
                    viewModel.onQueryChanged(it)
                }
                return true
            }
        })

        val saleAction = menu.findItem(R.id.action_sale)
        // saleAction?. skips the visibility change when the menu has no action_sale item.
        viewModel.saleEnabled.observe(viewLifecycleOwner) { enabled ->
            enabled?.let {
                saleAction?.setVisible(it)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_sale -> parentCallbacks?.setProgressVisible(true)
        }

        // Returns true for every item, so each selection is reported handled.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)

            parentCallbacks?.showError(getString(R.string.menu_suppliers))

            // Without this call the fragment's onCreateOptionsMenu would not be invoked.
            setHasOptionsMenu(true)

            val adapter = getKoin().get<ContentAdapter<RowType>>()

            with(recyclerView) {
                this.adapter = adapter
                setHasFixedSize(true)
            }

            floatingActionButton.onClick {
                viewModel.showAddSupplierMessage()
            }

            viewModel.clearQuery()

            viewModel.suppliers.observe(viewLifecycleOwner) { state ->
                state?.let {
                    adapter.setItems(it.suppliers)

                    // For example, an empty supplier list shows the empty state with its message
                    // and hides the list, while three suppliers do the reverse.
                    val emptyVisibility = if (it.suppliers.isEmpty()) View.VISIBLE else View.GONE
                    recyclerView.visibility = if (it.suppliers.isEmpty()) View.GONE else View.VISIBLE
                    emptyStateView.description = getString(it.emptyStateMessageResId)
                    emptyStateView.visibility = emptyVisibility
                }
            }

            viewModel.messages.observe(viewLifecycleOwner) { message ->
                message?.let {
                    // exhaustive makes the when an expression over the sealed class, so a new
                    // SupplierEvent subtype must be handled here.
                    when (it) {
                        is SupplierEvent.ShowError -> context?.showToast(getString(it.errorResId))
                        is SupplierEvent.ShowSupplierScreen -> {
                            SupplierScreenNavigator.show(
                                childFragmentManager,
                                getString(it.titleResId),
                                it.supplierId.orEmpty()
                            )
                        }
                    }.exhaustive
                }
            }

        }
    }
}
