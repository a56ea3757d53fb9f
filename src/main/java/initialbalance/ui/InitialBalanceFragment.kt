/*
 * Shows the initial balance screen, where products picked in a child search fragment are added to
 * a list kept by InitialBalanceViewModel. The fragment sends user actions to the view model:
 * picks, numpad keys, dialog edits and the save button. It reacts to the view model's LiveData for
 * items, total, saving state, sale visibility and one-off ScreenEvents. Search text typed in the
 * options menu goes to the child search fragment. The searchView field is only set once the
 * options menu has been created.
 */
package initialbalance.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.SearchView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.BaseFragment
import app.data.KeypadKey
import app.debt.search.DebtNavigator
import app.product.search.SearchProduct
import app.search.items.SearchItemsFragment
import app.util.addFragment
import app.util.exhaustive
import app.util.formatWithUnit
import app.util.setOnClick
import app.util.showToast
import app.util.viewBinding
import content.adapter.ContentAdapter
import app.recycler.RowType
import java.math.BigDecimal
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.SearchProductRequestType
import app.ui.binding2.GoodsListBinding
import kz.soldanor.trinity.initialbalance.model.InitialBalanceItem
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.ext.getFullName

class InitialBalanceFragment : BaseFragment(R.layout.fragment_initial_balance),
    SearchItemsFragment.NumpadHost,
    EditInitialBalanceItemDialog.Listener {

    /**
     * Stays null when the activity is not a DebtNavigator, so every host call becomes a no-op.
     */
    private val host: DebtNavigator? by lazy { activity as? DebtNavigator }

    private val binding by viewBinding(GoodsListBinding::bind)

    private val viewModel: InitialBalanceViewModel by viewModel()

    private var searchView: SearchView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reads the binding once, so the observer lambdas below all use this same instance.
        val binding = this.binding
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        host?.showError(getString(R.string.initial_balance))

        val contentAdapter = getKoin().get<ContentAdapter<RowType>>()
        with(binding.recyclerView) {
            adapter = contentAdapter
            // Turning off change animations makes updated rows rebind in place without a
            // cross-fade.
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
            setHasFixedSize(true)
        }

        // After recreation, the child fragment manager restores the search fragment into this
        // container, so it is only added when none is found there.
        if (findSearchFragment() == null) {
            childFragmentManager.addFragment(
                containerViewId = R.id.searchGoodsFrameLayout,
                fragment = SearchItemsFragment.create(
                    requestType = SearchProductRequestType.INITIAL_BALANCE,
                    shouldShowOnlyWarehouseProducts = true
                ),
                tag = SearchItemsFragment::class.getFullName(),
                addToBackStack = false
            )
        }
        // The button is nullable in the binding, so the click handler is only set when the layout
        // includes it.
        binding.saveFloatActionButton?.setOnClick {
            viewModel.save()
        }
        with(viewModel) {
            itemDetails.observe(viewLifecycleOwner) {
                if (it == null) return@observe
                contentAdapter.setItems(it)
                // An empty list shows the empty state and hides the save button, and a non-empty
                // list does the reverse.
                binding.emptyStateView.isVisible = it.isEmpty()
                binding.saveFloatActionButton?.isVisible = it.isNotEmpty()
            }

            total.observe(viewLifecycleOwner) {
                if (it == null) return@observe
                binding.amountTextView.text = it.formatWithUnit()
            }

            events.observe(viewLifecycleOwner) {
                if (it == null) return@observe
                // The trailing exhaustive turns the when into an expression, so the compiler
                // requires a branch for every ScreenEvent subclass.
                when (it) {
                    is ScreenEvent.ShowMessage -> {
                        context?.showToast(
                            message = getString(it.messageResId, *it.formatArgs.toTypedArray())
                        )
                    }
                    is ScreenEvent.ShowEditScreen -> {
                        // The dialog is shown through childFragmentManager, so it is attached as a
                        // child of this fragment.
                        EditInitialBalanceItemDialog.show(
                            item = it.initialBalanceItemDetail,
                            fragmentManager = childFragmentManager
                        )
                    }
                    is ScreenEvent.BackPressed -> {
                        activity?.onBackPressed()
                    }
                }.exhaustive
            }

            saving.observe(viewLifecycleOwner) {
                if (it == null) return@observe
                // Shows the progress view while saving is true.
                binding.progressStateView.isVisible = it
            }
        }
    }

    private fun findSearchFragment(): SearchItemsFragment? {
        return childFragmentManager.findFragmentById(R.id.searchGoodsFrameLayout) as? SearchItemsFragment
    }

    override fun onProductSelected(searchProduct: SearchProduct) {
        viewModel.addProduct(searchProduct.catalogProductDetail)
        // Clears the menu search text without submitting it; nothing happens if the menu has not
        // yet created searchView.
        searchView?.setQuery("", false)
    }

    override fun onItemUpdated(
        initialBalanceItem: InitialBalanceItem
    ) {
        viewModel.updateItem(initialBalanceItem)
    }

    override fun onQuantityConfirmed(
        searchProduct: SearchProduct,
        amount: BigDecimal?
    ) {
        // Adds the product the same way as onProductSelected and does not clear the search query.
        viewModel.addProduct(searchProduct.catalogProductDetail)
    }

    override fun onNumpadCommand(numpadCommand: KeypadKey) {
        // NEGATIVE goes back and ENTER saves, while every other key is ignored.
        when (numpadCommand) {
            KeypadKey.NEGATIVE -> {
                activity?.onBackPressed()
            }
            KeypadKey.ENTER -> {
                viewModel.save()
            }
            else -> {
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_initial_balance, menu)
        val searchItem = menu.findItem(R.id.search)
        // Keeps the action view in a field so onProductSelected can clear its query later.
        searchView = searchItem.actionView as SearchView

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // A null query is sent as an empty string, and returning true marks the change as
                // handled.
                findSearchFragment()?.setSearchQuery(newText ?: "")
                return true
            }

            // Returning false leaves submit handling to SearchView's default behaviour.
            override fun onQueryTextSubmit(query: String?): Boolean = false
        })

        val saleMenuItem = menu.findItem(R.id.action_sale)
        // The sale item's visibility follows saleEnabled for as long as the view lifecycle lasts.
        viewModel.saleEnabled.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            saleMenuItem?.isVisible = it
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Whichever branch runs, let { true } makes the method return true for every item.
        return when (item.itemId) {
            R.id.action_sale -> {
                host?.setProgressVisible(true)
            }
            else -> {

            }
        }.let { true }
    }

}
