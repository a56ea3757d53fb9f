/*
 * Shows movements for a date range chosen in a spinner, and handles one-off UI events from
 * MovementViewModel. The view model publishes date ranges, list rows, sale visibility and events
 * as observable data, and the fragment renders them. Spinner picks, floating-button taps and menu
 * clicks go back to the view model or the host. Navigation and progress go through the host
 * activity only when it implements DebtNavigator; otherwise those calls do nothing.
 */
package movement.ui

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
import content.adapter.ContentAdapter
import app.recycler.RowType
import app.data.DateRangeItem
import decoration.SpacingItemDecoration
import kz.soldanor.trinity.R
import app.ui.binding2.DateFilterBinding3
import app.debt.search.DebtNavigator
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.movement.product.MovementProductFragment
import app.util.exhaustive
import app.util.setOnClick
import app.util.showToast
import app.util.viewBinding
import app.util.viewDpToPx

class MovementFragment : BaseFragment(R.layout.fragment_movement) {

    /**
     * Resolved once, on first use, and null when the activity is not a DebtNavigator, which makes
     * every call through it a no-op.
     */
    private val hostActivity by lazy {
        activity as? DebtNavigator
    }

    private val binding: DateFilterBinding3 by viewBinding(DateFilterBinding3::bind)

    private val viewModel: MovementViewModel by viewModel()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_movements, menu)

        val action = menu.findItem(R.id.action_sale)

        // This method can run more than once for the same view, so earlier observers are removed
        // first; otherwise several observers would pile up and keep updating old menu items.
        viewModel.isSaleEnabled.removeObservers(viewLifecycleOwner)
        viewModel.isSaleEnabled.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // The safe call avoids a crash when the inflated menu has no action_sale item.
            action?.isVisible = it
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_sale -> {
                hostActivity?.setProgressVisible(true)
            }
        }
        // Returns true for every item, including unhandled ones, so the superclass handler is
        // never reached.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hostActivity?.showError(getString(R.string.movements))
        // The flag is set here, after the view exists, so viewLifecycleOwner is available when
        // onCreateOptionsMenu registers its observer.
        setHasOptionsMenu(true)

        val dateSpinnerAdapter = ArrayAdapter<DateRangeItem>(requireContext(), R.layout.item_date_range_new)
        dateSpinnerAdapter.setDropDownViewResource(R.layout.item_date_range_dropdown)

        binding.dateSpinner.adapter = dateSpinnerAdapter
        binding.dateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Reads the spinner's current item rather than using position, and ignores
                // anything that is not a DateRangeItem.
                val item = binding.dateSpinner.selectedItem
                val dateRangeItem = if (item is DateRangeItem)
                    item
                else return
                viewModel.selectDateRange(dateRangeItem.dateRange)
            }
        }

        binding.floatingActionButton.setOnClick {
            viewModel.checkCreatePermission()
        }

        // The adapter comes from the global Koin container, so whether each view gets a new one
        // depends on how it is declared there.
        val scope = getKoin()
        val adapter = scope.get<ContentAdapter<RowType>>()
        val recyclerView = binding.recyclerView

        recyclerView.adapter = adapter
        // With change animations turned off, updating a row's content does not cross-fade it.
        recyclerView.itemAnimator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
        }
        recyclerView.setHasFixedSize(true)
        // Converts 16 dp to pixels for the current density; for example, it becomes 32 px at
        // density 2.0.
        recyclerView.addItemDecoration(
            SpacingItemDecoration(recyclerView.viewDpToPx(16))
        )

        viewModel.dateRanges.observe(viewLifecycleOwner) { dateRanges ->
            if (dateRanges == null) return@observe
            // The adapter is cleared and refilled on each emission, so the spinner always shows
            // the latest list. Each label is built from the range's from and to dates, or is an
            // empty string if the fragment has lost its context.
            dateSpinnerAdapter.clear()
            dateSpinnerAdapter.addAll(dateRanges.map { dateRange ->
                DateRangeItem(
                        context?.getString(R.string.date_range, dateRange.fromDate, dateRange.toDate) ?: "",
                        dateRange
                )
            })
        }

        viewModel.items.observe(viewLifecycleOwner) { items ->
            if (items == null) return@observe
            adapter.setItems(items)
            // Exactly one of the list and the empty state is visible: an empty list hides the list
            // and shows the empty view.
            binding.recyclerView.isVisible = items.isNotEmpty()
            binding.emptyStateView.isVisible = items.isEmpty()
        }

        viewModel.state.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // Because exhaustive uses the when as a value, the compiler requires a branch for each
            // UiEvent subtype.
            when (it) {
                is UiEvent.ShowMessage -> {
                    context?.showToast(getString(it.messageResId))
                }
                is UiEvent.ShowMovementProductScreen -> {
                    // The product screen opens read-only, using the event's movement and
                    // destination names.
                    hostActivity?.navigate(
                        MovementProductFragment.newInstance(
                            movement = it.movement,
                            outletToName = it.outletToName,
                            warehouseToName = it.warehouseToName,
                            isReadonly = true
                        ),
                        addToBackStack = true
                    )
                }
                is UiEvent.NoOp -> {
                    // A NoOp event opens the create-movement screen on the back stack.
                    hostActivity?.navigate(
                        fragment = CreateMovementFragment.create(),
                        addToBackStack = true
                    )
                }
            }.exhaustive
        }
    }

    companion object {
        fun create() = MovementFragment()
    }
}
