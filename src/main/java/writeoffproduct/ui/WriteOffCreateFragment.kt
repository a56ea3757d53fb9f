/*
 * Builds a write-off list by hosting a warehouse-only product search as a child fragment, feeding
 * picked products into WriteOffCreateViewModel, and rendering the view model's items, total and
 * one-off effects. Queries typed in the action bar SearchView are passed to the child search
 * fragment. Count, removal, confirmation and reason dialogs are shown in childFragmentManager, and
 * their results come back through the listener methods here. The order to save is: the save button
 * or ENTER calls updateTotal, the view model may emit ShowConfirmDialog, its positive button opens
 * WriteOffReasonDialog, and submitWriteOff then calls save.
 */
package writeoffproduct.ui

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
import dialog.ConfirmationDialog
import dialog.QuestionDialogFragment
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.SearchProductRequestType
import app.ui.binding2.WriteoffBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.ext.getFullName
import quantity.CountDialogFragment
import reason.WriteOffReasonDialog
import java.math.BigDecimal

/**
 * Screen that creates a write-off.
 */
class WriteOffCreateFragment : BaseFragment(R.layout.fragment_write_off_create),
    SearchItemsFragment.NumpadHost,
    ConfirmationDialog.ConfirmationDialogListener,
    QuestionDialogFragment.Listener,
    WriteOffReasonDialog.WriteOffReasonListener,
    CountDialogFragment.Listener {

    /**
     * Null when the host activity is not a DebtNavigator, so every call through it is skipped by
     * the safe call.
     */
    private val parentListener: DebtNavigator? by lazy {
        activity as? DebtNavigator
    }

    private val viewModel: WriteOffCreateViewModel by viewModel<WriteOffCreateViewModel>()

    private val binding by viewBinding(WriteoffBinding::bind)

    /**
     * Stays null until the options menu is created; selecting a product uses it to clear the
     * query.
     */
    private var searchView: SearchView? = null

    override fun onProductSelected(searchProduct: SearchProduct) {
        viewModel.addProduct(searchProduct.catalogProductDetail)
        // Clearing the text sends an empty query back to the search fragment through
        // onQueryTextChange; false stops it from being submitted.
        searchView?.setQuery("", false)
    }

    /**
     * The id-only overload removes the product instead of adding it.
     */
    override fun onProductSelected(productId: String) {
        viewModel.removeProduct(productId)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_write_off_create, menu)
        val searchItem = menu.findItem(R.id.action_search)
        searchView = (searchItem.actionView as SearchView).apply {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false leaves submit handling to the SearchView itself.
                override fun onQueryTextSubmit(query: String?): Boolean = false

                override fun onQueryTextChange(newText: String?): Boolean {
                    findSearchFragment()
                        ?.setSearchQuery(newText ?: "")
                    return true
                }
            })
        }

        val sale = menu.findItem(R.id.action_sale)
        // A null state is skipped, so the item keeps the visibility it was inflated with.
        viewModel.saleEnabledState.observe(viewLifecycleOwner) { v ->
            v?.also {
                sale?.isVisible = it
            }
        }
    }

    /**
     * Returns true for every item, including ones not handled in the when.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = true.apply {
        when (item.itemId) {
            R.id.action_sale -> {
                parentListener?.setProgressVisible(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentListener?.showError(getString(R.string.menu_writeoff))
        setHasOptionsMenu(true)

        // After recreation the child manager restores the search fragment, so adding it again
        // would stack a duplicate.
        if (findSearchFragment() == null)
            childFragmentManager.addFragment(
                R.id.searchGoodsFrameLayout,
                SearchItemsFragment.create(
                    isPositiveCount = true,
                    requestType = SearchProductRequestType.IN_WAREHOUSE,
                    shouldShowOnlyWarehouseProducts = true
                ),
                SearchItemsFragment::class.getFullName(),
                addToBackStack = false
            )

        val adapter: ContentAdapter<RowType> = get()

        binding.recyclerView.apply {
            this.adapter = adapter
            // Without change animations, count updates redraw rows in place instead of
            // cross-fading them.
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
            setHasFixedSize(true)
        }

        // The button is nullable in the binding, so on layouts without it no save action is wired.
        binding.saveFloatingActionButton?.setOnClick {
            viewModel.updateTotal()
        }

        viewModel.itemDetails.observe(viewLifecycleOwner) { items ->
            items?.also {
                adapter.setItems(it)
                with(binding) {
                    // An empty list shows the empty state and hides the save button; the two are
                    // never shown together.
                    emptyStateView.isVisible = it.isEmpty()
                    saveFloatingActionButton?.isVisible = it.isNotEmpty()
                }
            }
        }

        viewModel.events.observe(viewLifecycleOwner) { event ->
            event?.also {
                // Each effect maps to one UI action, and exhaustive makes a new WriteOffEffect
                // subclass fail to compile until it gets a branch.
                when (it) {
                    is WriteOffEffect.ShowMessage -> {
                        context?.also { ctx ->
                            val message = getString(it.messageResId, *it.formatArgs.toTypedArray())
                            ctx.showToast(message)
                        }
                    }

                    is WriteOffEffect.ShowEditScreen -> {
                        val catalogProductId = it.writeOffItemDetail.writeOffItem.catalogProductId
                        val initialCount = it.writeOffItemDetail.writeOffItem.count
                        // A product with no measure gets an empty unit label in the count dialog.
                        val measureDisplayName = it.writeOffItemDetail.catalogProductDetail.measure?.displayName ?: ""
                        CountDialogFragment.show(catalogProductId, initialCount, measureDisplayName, childFragmentManager)
                    }

                    is WriteOffEffect.RemoveItem -> {
                        // The dialog answers through onPositiveClick(requestCode), which removes
                        // the item the view model holds as selected.
                        QuestionDialogFragment.newInstance(
                            childFragmentManager,
                            R.string.remove_acceptance_product,
                            R.string.remove,
                            R.string.remove_writeoff_product_content
                        )
                    }

                    is WriteOffEffect.ShowConfirmDialog -> {
                        ConfirmationDialog.show(
                            R.string.make_writeoff_ask,
                            R.string.make_writeoff_ask_total_sum,
                            R.string.make_writeoff,
                            it.total,
                            childFragmentManager
                        )
                    }

                    is WriteOffEffect.NavigateBack -> {
                        activity?.onBackPressed()
                    }
                }.exhaustive
            }
        }

        viewModel.totalAmount.observe(viewLifecycleOwner) { value ->
            value?.also {
                // The total is observed separately from the items, so the label changes only when
                // totalAmount emits.
                binding.writeoffAmountValueTextView.text = it.formatWithUnit()
            }
        }
    }

    override fun onQuantityConfirmed(searchProduct: SearchProduct, count: BigDecimal?) {
        // Only the product's catalog detail is forwarded, the same as in onProductSelected.
        viewModel.addProduct(searchProduct.catalogProductDetail)
    }

    override fun onNumpadCommand(numpadCommand: KeypadKey) {
        when (numpadCommand) {
            // NEGATIVE empties the whole list, and ENTER does the same as the save button; other
            // keys do nothing here.
            KeypadKey.NEGATIVE -> viewModel.clearItems()

            KeypadKey.ENTER -> viewModel.updateTotal()

            else -> Unit
        }
    }

    /**
     * The no-argument overload opens the comment dialog. Its saved comment reaches save through
     * submitWriteOff.
     */
    override fun onPositiveClick() {
        WriteOffReasonDialog.show(childFragmentManager)
    }

    /**
     * Both dialog listeners declare a default for the negative button; closing either dialog
     * changes nothing here.
     */
    override fun onNegativeClick() = Unit

    override fun onPositiveClick(requestCode: Any?) {
        // The request code is ignored because the view model already tracks which item was chosen.
        viewModel.removeSelectedItem()
    }

    override fun onProductCountChanged(productId: String, count: BigDecimal) {
        viewModel.updateItemCount(productId, count)
    }

    override fun submitWriteOff(code: String, comment: String) {
        viewModel.save(code, comment)
    }

    /**
     * Returns null when the container is empty or holds some other fragment type.
     */
    private fun findSearchFragment(): SearchItemsFragment? =
        childFragmentManager.findFragmentById(R.id.searchGoodsFrameLayout) as? SearchItemsFragment
}
