/*
 * A stock-count screen driven by InventoryCreateViewModel, which gets the inventory id and the
 * edit flag as Koin parameters. A SearchItemsFragment child feeds products in through the
 * NumpadHost callbacks, and the dialogs this screen opens report back through their interfaces.
 * Each view-model event becomes a toast, a dialog or a navigation. Posting and write-off screens
 * are opened with a shared request key; when they return, the result listener asks the view model
 * to check the remaining operations.
 */
package inventory.create

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.BaseFragment
import app.data.KeypadKey
import app.debt.search.DebtNavigator
import app.feedback.FeedbackDialog
import app.inventory.edit.InventoryProductEditDialog
import app.inventory.save.InventorySaveDialog
import app.inventory.writeoff.InventoryWriteOffFragment
import app.product.search.SearchProduct
import app.recycler.RowType
import app.search.items.SearchItemsFragment
import app.ui.binding2.AccountingBinding
import app.util.addFragment
import app.util.exhaustive
import app.util.extra
import app.util.formatWithUnit
import app.util.setOnClick
import app.util.showMessage
import app.util.showToast
import app.util.viewBinding
import app.util.withArguments
import content.adapter.ContentAdapter
import java.math.BigDecimal
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.SearchProductRequestType
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.ext.getFullName
import posting3.PostingCreateFragment

/**
 * Creates a stock count, or edits one that is not yet reconciled. Products come from the search
 * panel; saving asks for a reason when the count has none, confirms the totals, then offers to
 * post surpluses and to write off shortages.
 */
class InventoryCreateFragment : BaseFragment(R.layout.fragment_inventory_create),
    SearchItemsFragment.NumpadHost,
    InventoryProductEditDialog.InventoryEditCallback,
    InventorySaveDialog.SaveListener,
    FeedbackDialog.Listener {

    companion object {
        private const val INVENTORY_ID_EXTRA = "INVENTORY_ID_EXTRA"
        private const val IS_EDIT_EXTRA = "IS_EDIT_EXTRA"
        /**
         * This key is given to the posting and write-off screens and is listened for in onCreate.
         */
        private const val OPERATION_REQUEST_KEY = "INVENTORY_OPERATION_REQUEST_KEY"

        /**
         * Without isEdit, the screen is opened for a new count.
         */
        fun create(inventoryId: String, isEdit: Boolean = false): InventoryCreateFragment =
            InventoryCreateFragment().withArguments(
                INVENTORY_ID_EXTRA to inventoryId,
                IS_EDIT_EXTRA to isEdit
            )
    }

    /**
     * If the activity is not a DebtNavigator, this is null and every host call is skipped.
     */
    private val host: DebtNavigator? by lazy { activity as? DebtNavigator }

    private val inventoryId: String by extra(INVENTORY_ID_EXTRA)
    private val isEdit: Boolean by extra(IS_EDIT_EXTRA)

    private val viewModel: InventoryCreateViewModel by viewModel { parametersOf(inventoryId, isEdit) }

    private val binding by viewBinding(AccountingBinding::bind)

    /**
     * Set up in onCreate, the listener follows this fragment's lifecycle and receives the result
     * once the fragment is started again after the child screen closes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A finished posting or write-off screen reports back here, and the next operation the
        // count still needs is offered.
        setFragmentResultListener(OPERATION_REQUEST_KEY) { _, _ ->
            viewModel.checkInventoryOperations()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_inventory_create, menu)
        (menu.findItem(R.id.action_search)?.actionView as? SearchView)?.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                // Submitting is left to SearchView's default handling; the query is sent to the
                // panel as it is typed instead.
                override fun onQueryTextSubmit(query: String?): Boolean = false

                override fun onQueryTextChange(newText: String?): Boolean {
                    // A null text becomes an empty query.
                    findSearchFragment()?.setSearchQuery(newText.orEmpty())
                    return true
                }
            }
        )
        val sale = menu.findItem(R.id.action_sale)
        // The menu item's visibility follows the view model, and null values are ignored.
        viewModel.isSaleEnabled.observe(viewLifecycleOwner) { enabled ->
            enabled?.let { sale?.isVisible = it }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_init_by_warehouse -> viewModel.initByWarehouseBalance()
            R.id.action_sale -> host?.setProgressVisible(true)
        }
        // Every menu click is reported as handled.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host?.showError(getString(R.string.inventory))
        setHasOptionsMenu(true)

        // After recreation the restored search panel is reused instead of adding a second one.
        if (findSearchFragment() == null) {
            // The panel is not on the back stack, so back navigation leaves the screen instead of
            // removing the panel.
            childFragmentManager.addFragment(
                R.id.searchGoodsFrameLayout,
                SearchItemsFragment.create(requestType = SearchProductRequestType.INVENTORY),
                SearchItemsFragment::class.getFullName(),
                addToBackStack = false
            )
        }

        // The adapter comes from Koin.
        val adapter: ContentAdapter<RowType> = get()
        binding.recyclerView.adapter = adapter
        // With change animations off, a row updated in place is redrawn without a crossfade.
        binding.recyclerView.itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }

        // The button runs the same check as ENTER on the numpad.
        binding.saveFloatActionButton?.setOnClick { viewModel.checkPostingAvailability() }

        // A null list is ignored, and the empty-state view shows only for an empty list.
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { items ->
            items ?: return@observe
            adapter.setItems(items)
            binding.emptyStateView.isVisible = items.isEmpty()
        }

        // Fact, accounting and deviation sums are all shown with their unit.
        viewModel.totalLiveData.observe(viewLifecycleOwner) { total ->
            total ?: return@observe
            binding.factSumValueTextView.text = total.fact.formatWithUnit()
            binding.accountingSumValueTextView.text = total.accounting.formatWithUnit()
            binding.deviationValueTextView.text = total.deviation.formatWithUnit()
        }

        // Null values leave the progress view as it is.
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            loading?.let { binding.progressStateView.isVisible = it }
        }

        viewModel.event.observe(viewLifecycleOwner) { event ->
            event ?: return@observe
            // Refresh leaves the screen through back navigation. HideLoading opens the save dialog
            // only once a total has arrived; before that it does nothing. Both operation screens
            // get OPERATION_REQUEST_KEY, so their result reaches the listener set in onCreate.
            when (event) {
                is UiEvent.Refresh -> activity?.onBackPressed()
                is UiEvent.ShowMessage -> context?.showToast(
                    getString(event.messageResId, *event.formatArgs.toTypedArray())
                )
                is UiEvent.ShowErrorMessage -> showMessage(event.errorMessage)
                // The count has no reason yet, so one is asked for before saving.
                is UiEvent.ShowLoading -> FeedbackDialog.show(childFragmentManager)
                // The reason is known, so the totals are confirmed before saving.
                is UiEvent.HideLoading -> viewModel.totalLiveData.value?.let { total ->
                    InventorySaveDialog.show(childFragmentManager, total)
                }
                is UiEvent.ShowEditDialog ->
                    InventoryProductEditDialog.show(childFragmentManager, event.inventoryItemDetail)
                is UiEvent.ShowPostingScreen -> host?.navigate(
                    PostingCreateFragment.newInstance(event.inventoryId, OPERATION_REQUEST_KEY),
                    addToBackStack = true
                )
                is UiEvent.ShowWriteOffScreen -> host?.navigate(
                    InventoryWriteOffFragment.newInstance(event.inventoryId, OPERATION_REQUEST_KEY),
                    addToBackStack = true
                )
            }.exhaustive
        }
    }

    override fun onProductSelected(product: SearchProduct) {
        viewModel.addProduct(product.catalogProductDetail)
    }

    /**
     * The quantity is ignored; confirming adds the product just as selecting does.
     */
    override fun onQuantityConfirmed(product: SearchProduct, quantity: BigDecimal?) {
        viewModel.addProduct(product.catalogProductDetail)
    }

    /**
     * NEGATIVE clears all lines, ENTER starts saving, and other keys do nothing.
     */
    override fun onNumpadCommand(command: KeypadKey) {
        when (command) {
            KeypadKey.NEGATIVE -> viewModel.clearItems()
            KeypadKey.ENTER -> viewModel.checkPostingAvailability()
            else -> Unit
        }
    }

    /**
     * Called by InventoryProductEditDialog with the edited fact count and price.
     */
    override fun onSaveProduct(productId: String, countFact: BigDecimal, price: BigDecimal) {
        viewModel.updateItem(productId, countFact, price)
    }

    override fun onRemoveProduct(productId: String) {
        viewModel.removeProduct(productId)
    }

    /**
     * Called from InventorySaveDialog once the totals are confirmed.
     */
    override fun onSaveRequested() {
        viewModel.confirmSave()
    }

    /**
     * The reason entered in FeedbackDialog goes to setSearchText.
     */
    override fun onReasonEntered(reason: String) {
        viewModel.setSearchText(reason)
    }

    /**
     * Returns null when the container is empty or holds another fragment type, and that null is
     * what makes onViewCreated add the panel.
     */
    private fun findSearchFragment(): SearchItemsFragment? =
        childFragmentManager.findFragmentById(R.id.searchGoodsFrameLayout) as? SearchItemsFragment
}
