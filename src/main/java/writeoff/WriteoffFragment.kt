/*
 * Shows write-offs filtered by a date range. The spinner's choice is pushed into
 * WriteOffViewModel, which publishes date ranges, list rows and one-shot events that this fragment
 * renders. A row event opens that write-off, and Empty opens the create screen. The menu's sale
 * item is shown or hidden from saleEnabled. initDefaultRange runs last, after the adapters,
 * listeners and observers are in place.
 */
package writeoff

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
import app.ui.binding2.DateFilterBinding3
import app.util.exhaustive
import app.util.onClick
import app.util.showToast
import app.util.viewBinding
import app.util.viewDpToPx
import content.adapter.ContentListAdapter
import decoration.SpacingItemDecoration
import writeoffproduct.ui.WriteOffProductFragment
import writeoffproduct.ui.WriteOffCreateFragment
import kz.soldanor.trinity.R
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists write-offs by date range; a row opens the write-off, the button creates a new one.
 */
class WriteoffFragment : BaseFragment(R.layout.fragment_writeoff) {

    /**
     * Null when the activity is not a DebtNavigator, in which case every host?. call does nothing.
     */
    private val host by lazy { activity as? DebtNavigator }
    private val viewModel: WriteOffViewModel by viewModel()
    private val binding by viewBinding(DateFilterBinding3::bind)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_writeoff, menu)
        val saleItem = menu.findItem(R.id.action_sale)
        // Removing earlier observers first keeps a recreated menu from stacking observers that
        // each hold an old item.
        viewModel.saleEnabled.removeObservers(viewLifecycleOwner)
        // A null value leaves the item's visibility unchanged.
        viewModel.saleEnabled.observe(viewLifecycleOwner) { enabled ->
            enabled?.let { saleItem?.isVisible = it }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_sale -> host?.setProgressVisible(true)
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host?.showError(getString(R.string.menu_writeoff))
        setHasOptionsMenu(true)

        val spinnerAdapter = ArrayAdapter<DateRangeItem>(requireContext(), R.layout.item_date_range_new)
        spinnerAdapter.setDropDownViewResource(R.layout.item_date_range_dropdown)
        binding.dateSpinner.adapter = spinnerAdapter
        // Reads the spinner's selected item rather than the position, and ignores anything that is
        // not a DateRangeItem.
        binding.dateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (binding.dateSpinner.selectedItem as? DateRangeItem)?.let { viewModel.setDateRange(it.dateRange) }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // The list adapter is resolved from Koin rather than built here.
        val contentAdapter: ContentListAdapter<RowType> = get()
        with(binding.recyclerView) {
            adapter = contentAdapter
            // With change animations off, rows updated by a new list do not flash.
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
            // 16 dp is converted to pixels for the spacing between rows.
            addItemDecoration(SpacingItemDecoration(viewDpToPx(16)))
        }
        // The view model answers through state: Empty leads to the create screen.
        binding.floatingActionButton.onClick { viewModel.createWriteoff() }

        viewModel.dateRangesLiveData.observe(viewLifecycleOwner) { ranges ->
            ranges ?: return@observe
            // Each range is relabelled through R.string.date_range with its from and to dates, and
            // the spinner's entries are fully replaced.
            spinnerAdapter.clear()
            spinnerAdapter.addAll(ranges.map {
                DateRangeItem(getString(R.string.date_range, it.fromDate, it.toDate), it)
            })
        }

        viewModel.items.observe(viewLifecycleOwner) { list ->
            list ?: return@observe
            contentAdapter.submitList(list)
            // An empty list hides the recycler and shows the empty-state view; a non-empty list
            // does the reverse.
            binding.recyclerView.isVisible = list.isNotEmpty()
            binding.emptyStateView.isVisible = list.isEmpty()
        }

        // Null events are ignored; the others map to navigation or a toast.
        viewModel.state.observe(viewLifecycleOwner) { event ->
            event ?: return@observe
            // exhaustive makes the when an expression, so a new WriteoffEvent subclass must be
            // handled here.
            when (event) {
                is WriteoffEvent.ShowWriteoffScreen ->
                    host?.navigate(WriteOffProductFragment.create(event.writeOffId), addToBackStack = true)
                is WriteoffEvent.ShowMessage -> showToast(event.messageResId)
                is WriteoffEvent.Empty -> host?.navigate(WriteOffCreateFragment(), addToBackStack = true)
            }.exhaustive
        }

        // Invoked only after every observer above is registered.
        viewModel.initDefaultRange()
    }
}
