/*
 * Shows sale drafts for a chosen date range. The view model's date ranges fill a spinner, and the
 * spinner's selection is sent back as the selected range. The resulting draft list fills a
 * recycler view, or an empty state when there are no drafts. One-off UI states either show an
 * error toast or ask the host activity to open a draft's details.
 */
package saledrafts.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.base.BaseDialogFragment
import app.data.DateRangeItem
import app.debt.search.DebtNavigator
import app.util.showErrorToast
import app.util.viewBinding
import app.util.viewDpToPx
import app.recycler.RowType
import content.adapter.ContentAdapter
import decoration.SpacingItemDecoration
import kz.soldanor.trinity.R
import app.ui.binding2.FragmentSalesDraftsBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import saledraft.SaleDraftDetailsFragment

class SaleDraftsFragment : BaseDialogFragment(R.layout.fragment_sales_drafts) {
    /**
     * This is the hosting activity cast to DebtNavigator, resolved lazily on first use. It is null
     * when the activity is not a DebtNavigator, and then every host call below is skipped.
     */
    private val parentViewModel by lazy { activity as? DebtNavigator }
    private val viewModel: SaleDraftsViewModel by viewModel()

    private val binding by viewBinding(FragmentSalesDraftsBinding::bind)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_sales_drafts, menu)
    }

    /**
     * Returns true for any item, so every menu selection counts as handled here. Only action_sale
     * has an effect: it turns on the host's progress indicator.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_sale -> parentViewModel?.setProgressVisible(true)
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentViewModel?.showError(getString(R.string.sales_drafts))
        // This call is needed for onCreateOptionsMenu and onOptionsItemSelected to be invoked for
        // this fragment.
        setHasOptionsMenu(true)
        val dateSpinnerAdapter = ArrayAdapter<DateRangeItem>(requireContext(), R.layout.item_date_range_new)
        dateSpinnerAdapter.setDropDownViewResource(R.layout.item_date_range_dropdown)
        binding.dateSpinner.adapter = dateSpinnerAdapter
        binding.dateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Reads the spinner's current item rather than using position. A range reaches the
            // view model only through this listener, so no drafts load until the spinner selects
            // an item.
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (binding.dateSpinner.selectedItem as? DateRangeItem)?.let { viewModel.selectDateRange(it.dateRange) }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) = Unit
        }
        // The adapter is resolved from Koin, so the instance and how it renders rows come from the
        // dependency graph.
        val adapter: ContentAdapter<RowType> = get()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setHasFixedSize(true)
        // DEFAULT_SPACING of 16 dp is converted to pixels and used as the gap between items; for
        // example, it becomes 32 px at density 2.0.
        val spacing = binding.recyclerView.viewDpToPx(DEFAULT_SPACING)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(spacing))
        viewModel.dateRanges.observe(viewLifecycleOwner) { dateRanges ->
            if (dateRanges != null) {
                // Clearing first keeps entries from piling up when the ranges are emitted again.
                // Each title is formatted from the range's from and to dates.
                dateSpinnerAdapter.clear()
                dateSpinnerAdapter.addAll(dateRanges.map { dateRange ->
                    DateRangeItem(
                        title = getString(R.string.date_range, dateRange.fromDate, dateRange.toDate),
                        dateRange = dateRange
                    )
                })
            }
        }
        viewModel.drafts.observe(viewLifecycleOwner) { drafts ->
            if (drafts != null) {
                adapter.setItems(drafts)
                // Exactly one of the list and emptyStateView is visible: an empty list hides the
                // recycler view and shows the empty state.
                binding.recyclerView.visibility = if (drafts.isNotEmpty()) View.VISIBLE else View.GONE
                binding.emptyStateView.visibility = if (drafts.isNotEmpty()) View.GONE else View.VISIBLE
            }
        }
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                // Null states are ignored. OpenSaleDraft asks the host to navigate to the details
                // fragment for that draft id, passing true as the second argument.
                when (state) {
                    is SaleDraftsUiState.Error -> showErrorToast(state.message)
                    is SaleDraftsUiState.OpenSaleDraft ->
                        parentViewModel?.navigate(SaleDraftDetailsFragment.newInstance(state.id), true)
                }
            }
        }
    }

    companion object {
        fun newInstance() = SaleDraftsFragment()

        private const val DEFAULT_SPACING = 16
    }
}
