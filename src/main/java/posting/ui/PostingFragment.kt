/*
 * Shows postings in a list filtered by a date-range spinner and a search dialog, with all data
 * coming from PostingViewModel. Spinner picks, search results and refreshes go to the view model
 * as calls. LiveData from the view model fills the spinner, the list and the sale menu item.
 * PostingEvent values from its state become navigation through the host activity or a message, and
 * all observers are tied to viewLifecycleOwner.
 */
package posting.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.BaseFragment
import app.data.DateRangeItem
import app.debt.search.DebtNavigator
import app.util.exhaustive
import app.util.showMessage
import app.util.viewBinding
import app.util.viewDpToPx
import content.adapter.ContentListAdapter
import app.recycler.RowType
import decoration.SpacingItemDecoration
import initialbalance.ui.InitialBalanceFragment
import kz.soldanor.trinity.R
import kz.soldanor.trinity.R.id as ViewIds
import app.ui.binding2.DateFilterBinding
import kz.soldanor.trinity.posting.model.PostingSearch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import postingproduct.PostingProductFragment
import postingsearch.PostingSearchFragment

class PostingFragment : BaseFragment(R.layout.fragment_posting), PostingSearchFragment.Listener {

    /**
     * Null when the host activity is not a DebtNavigator; then every navigation, progress and
     * error call below is skipped.
     */
    private val hostActivity by lazy { activity as? DebtNavigator }
    private val viewModel: PostingViewModel by viewModel()
    private val binding by viewBinding(DateFilterBinding::bind)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_posting, menu)
        val saleItem = menu.findItem(ViewIds.action_sale)
        // The menu can be created more than once per view, so earlier observers are dropped first;
        // otherwise an old observer would keep toggling a stale menu item. A null value leaves
        // visibility unchanged.
        viewModel.isSaleEnabled.removeObservers(viewLifecycleOwner)
        viewModel.isSaleEnabled.observe(viewLifecycleOwner) { saleEnabled ->
            saleEnabled?.let { enabled -> saleItem?.isVisible = enabled }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ViewIds.search -> {
                // Opens the search dialog prefilled with the current search, and only once the
                // view model has one; the new params come back through onSearchParamsChanged.
                viewModel.search.value?.let { search ->
                    PostingSearchFragment.show(search, childFragmentManager)
                }
            }

            ViewIds.action_sale -> {
                hostActivity?.setProgressVisible(true)
            }

            // Only asks the view model to check the license; this handler opens no screen itself.
            ViewIds.initialBalance -> {
                viewModel.checkLicense()
            }
        }
        // Reports every item as handled, including unmatched ids, so the selection never reaches
        // other handlers.
        return true
    }

    /**
     * Refreshing resets the date period in the view model rather than reloading here.
     */
    override fun onRefresh() {
        viewModel.resetDatePeriod()
    }

    override fun onSearchParamsChanged(searchParams: PostingSearch) {
        viewModel.setSearch(searchParams)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hostActivity?.showError(getString(R.string.posting))
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true)
        
        // Date Spinner setup
        val spinnerAdapter = ArrayAdapter<DateRangeItem>(requireContext(), R.layout.item_date_range_new)
        spinnerAdapter.setDropDownViewResource(R.layout.item_date_range_dropdown)
        binding.dateSpinner.adapter = spinnerAdapter
        binding.dateSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Reads the spinner's current item rather than the position and ignores
                    // anything that is not a DateRangeItem; onNothingSelected keeps the last
                    // range.
                    when (val item = binding.dateSpinner.selectedItem) {
                        is DateRangeItem -> {
                            viewModel.selectDateRange(item.dateRange)
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // No-op.
                }
            }

        // RecyclerView for postings
        val adapter = get<ContentListAdapter<RowType>>()
        binding.recyclerView.adapter = adapter
        val itemAnimator = DefaultItemAnimator()
        // Without change animations, rows rebound by submitList update in place rather than
        // cross-fading.
        itemAnimator.supportsChangeAnimations = false
        binding.recyclerView.itemAnimator = itemAnimator
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(binding.recyclerView.viewDpToPx(16)))

        // Observe date ranges
        viewModel.dateRanges.observe(viewLifecycleOwner) { dateRanges ->
            dateRanges?.let { ranges ->
                spinnerAdapter.clear()
                // Each update clears the spinner and refills it, so the entries always match the
                // latest list; labels are formatted from each range's fromDate and toDate with
                // R.string.date_range.
                spinnerAdapter.addAll(ranges.map { range ->
                    val context = this.context
                    val dateRangeLabel = if (context != null) {
                        context.getString(R.string.date_range, range.fromDate, range.toDate)
                    } else {
                        ""
                    }
                    DateRangeItem(dateRangeLabel, range)
                })
            }
        }

        // Observe postings
        viewModel.postings.observe(viewLifecycleOwner) { postings ->
            postings?.let { list ->
                adapter.submitList(list)
                // Show/hide empty state based on list
                binding.emptyStateView.visibility =
                    if (list.isEmpty()) View.VISIBLE else View.GONE
                // An empty list shows the empty-state view in place of the list, and a non-empty
                // one does the reverse; a null value changes nothing.
                binding.recyclerView.visibility =
                    if (list.isEmpty()) View.GONE else View.VISIBLE
            }
        }

        // Observe actions
        viewModel.state.observe(viewLifecycleOwner) { action ->
            action?.let { actionEvent ->
                when (actionEvent) {
                    is PostingEvent.ShowProductScreen -> {
                        // Only the posting's id is passed to the product screen.
                        hostActivity?.navigate(
                            PostingProductFragment.newInstance(actionEvent.posting.id), true
                        )
                    }

                    is PostingEvent.ShowMessage -> {
                        showMessage(this, actionEvent.messageResId)
                    }

                    is PostingEvent.NavigateHome -> {
                        // NavigateHome opens the initial balance screen.
                        hostActivity?.navigate(InitialBalanceFragment(), true)
                    }
                }.exhaustive
            }
        }
    }
}
