/*
 * Shows inventories as a date-range spinner with a list of rows below it, and turns view model
 * events into screen navigation. The spinner choice goes to InventoryViewModel.selectInventory.
 * The view model publishes inventories, items, saleEnabled and one-off InventoryRoute events as
 * LiveData. The observers here rebuild the spinner, submit rows to the list adapter and open the
 * next fragment through the host activity. Every observer is tied to viewLifecycleOwner, so it
 * stops when the view is destroyed, not when the fragment is.
 */
package app.inventory.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.BaseFragment
import app.data.DateRangeItem
import app.debt.search.DebtNavigator
import app.recycler.RowType
import app.util.exhaustive
import app.util.onClick
import app.util.showToast
import app.util.viewBinding
import app.util.viewDpToPx
import content.adapter.ContentListAdapter
import decoration.SpacingItemDecoration
import inventory.create.InventoryCreateFragment
import inventory.product.InventoryProductFragment
import kz.soldanor.trinity.R
import app.ui.binding2.FragmentInventoryBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import postingproduct.PostingProductFragment
import writeoffproduct.ui.WriteOffProductFragment

class InventoryFragment : BaseFragment(R.layout.fragment_inventory) {

    /**
     * Resolved once on first use and then cached. If the host activity does not implement
     * DebtNavigator, it stays null and every navigate, showError and progress call below does
     * nothing.
     */
    private val activityCallbacks: DebtNavigator? by lazy {
        activity as? DebtNavigator
    }

    private val viewModel: InventoryViewModel by viewModel()

    private val binding by viewBinding(FragmentInventoryBinding::bind)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_inventory, menu)
        val menuItem = menu.findItem(R.id.action_sale)
        // onCreateOptionsMenu can run again when the menu is rebuilt, so earlier observers are
        // dropped first; otherwise each rebuild would add another observer that still holds an old
        // MenuItem.
        viewModel.saleEnabled.removeObservers(viewLifecycleOwner)
        viewModel.saleEnabled.observe(viewLifecycleOwner) { visible ->
            if (visible != null) {
                // findItem returns null when the inflated menu has no action_sale, hence the safe
                // call; a null value from saleEnabled leaves the item's visibility unchanged.
                menuItem?.isVisible = visible
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_sale -> {
                activityCallbacks?.setProgressVisible(true)
            }
        }
        // Returns true for every item, including ones not matched above, so each selection is
        // reported as consumed.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityCallbacks?.showError(getString(R.string.inventory))
        setHasOptionsMenu(true)
        val adapter = ArrayAdapter<DateRangeItem>(requireContext(), R.layout.item_date_range_new)
        adapter.setDropDownViewResource(R.layout.item_date_range_dropdown)
        binding.dateSpinner.adapter = adapter
        binding.dateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Passing null tells the view model that no inventory is chosen.
                viewModel.selectInventory(null)
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Reads the spinner's current item instead of using position; if it is not a
                // DateRangeItem, the cast yields null and the view model is not told.
                val item = binding.dateSpinner.selectedItem as? DateRangeItem
                item?.let {
                    viewModel.selectInventory(it.dateRange)
                }
            }
        }
        val contentAdapter: ContentListAdapter<RowType> = get<ContentListAdapter<RowType>>()
        val recyclerView = binding.recyclerView
        recyclerView.adapter = contentAdapter
        val animator = DefaultItemAnimator().apply {
            // Change animations are off so rows that submitList updates in place are redrawn
            // without a cross-fade.
            supportsChangeAnimations = false
        }
        recyclerView.itemAnimator = animator
        val spacing = recyclerView.viewDpToPx(16)
        recyclerView.addItemDecoration(SpacingItemDecoration(spacing))
        binding.floatingActionButton.onClick { viewModel.create() }
        viewModel.inventories.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                // The spinner adapter is emptied and refilled on every emission. Each range
                // becomes a DateRangeItem titled with the date_range string built from its from
                // and to dates.
                adapter.clear()
                val dateRangeItems = list.map { dateRange ->
                    val title = getString(R.string.date_range, dateRange.fromDate, dateRange.toDate)
                    DateRangeItem(title, dateRange)
                }
                adapter.addAll(dateRangeItems)
                // Restore the spinner position of the currently selected inventory
                val selected = viewModel.selectedInventory.value
                selected?.let { selectedInventory ->
                    val index = list.indexOf(selectedInventory)
                    // indexOf compares with equals. With three ranges where the selected one
                    // equals the second, index is 1 and the spinner moves there without animation.
                    // With no match, index is -1 and the spinner position is left as it is.
                    if (index != -1) {
                        binding.dateSpinner.setSelection(index, false)
                    }
                }
            }
        }
        viewModel.items.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                contentAdapter.submitList(list)
                // Exactly one of the two views is visible: an empty list hides the RecyclerView
                // and shows emptyStateView.
                recyclerView.isVisible = !list.isEmpty()
                binding.emptyStateView.isVisible = list.isEmpty()
            }
        }
        viewModel.event.observe(viewLifecycleOwner) { route ->
            if (route != null) {
                // The when is the receiver of exhaustive, which makes it an expression, so the
                // compiler requires a branch for every InventoryRoute subclass; adding a route
                // without handling it here fails to build.
                when (route) {
                    is InventoryRoute.ShowMessage -> showToast(route.messageResId)

                    is InventoryRoute.ShowCreateInventoryScreen -> {
                        // Every screen opened from here is added to the back stack, so Back
                        // returns to this list.
                        activityCallbacks?.navigate(
                            fragment = InventoryCreateFragment.create(inventoryId = route.inventoryId),
                            addToBackStack = true)
                    }

                    is InventoryRoute.ShowEditInventoryScreen -> {
                        // isEditable picks the screen: the create fragment reopened in edit mode,
                        // or InventoryProductFragment for the same inventory.
                        if (route.isEditable) {
                            activityCallbacks?.navigate(
                                fragment = InventoryCreateFragment.create(
                                    inventoryId = route.inventoryId, isEdit = true
                                ), addToBackStack = true)
                        } else {
                            activityCallbacks?.navigate(
                                fragment = InventoryProductFragment.newInstance(route.inventoryId),
                                addToBackStack = true)
                        }
                    }

                    is InventoryRoute.ShowPostingProductScreen -> {
                        activityCallbacks?.navigate(
                            fragment = PostingProductFragment.newInstance(route.postingId),
                            addToBackStack = true)
                    }

                    is InventoryRoute.ShowWriteOffScreen -> {
                        activityCallbacks?.navigate(
                            fragment = WriteOffProductFragment.create(route.writeOffId),
                            addToBackStack = true
                        )
                    }
                }.exhaustive
            }
        }
    }

}
