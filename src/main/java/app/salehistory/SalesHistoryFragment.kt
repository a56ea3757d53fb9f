/*
 * Shows one sales history page for a single ticket type: a date-range spinner above a list of
 * sales, with an empty-state view. The fragment passes user input to SalesHistoryViewModel: the
 * spinner choice, a search being submitted or cleared, and the parent's search request. It renders
 * three LiveData streams from the view model: the date-range options, the sales rows and one-off
 * SaleHistoryEvent commands. The ticket type comes from the arguments set by newInstance. It is
 * also handed to the view model at construction, together with resources.
 */
package app.salehistory

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.BaseFragment
import app.data.DateRange
import app.data.ErrorMessage
import app.data.TitledValue
import app.debt.search.DebtNavigator
import app.recycler.RowType
import app.salehistory.ui.SaleHistoryDetailFragment
import kz.soldanor.trinity.R
import app.ui.binding2.DateFilteredListBinding
import app.util.PropertyDelegate
import app.util.showErrorToast
import app.util.viewBinding
import app.util.viewDpToPx
import app.util.withArguments
import content.adapter.ContentAdapter
import decoration.SpacingItemDecoration
import kz.soldanor.trinity.saleshistory.model.SaleHistorySearch
import kz.soldanor.trinity.ticket.model.TicketType
import kotlin.reflect.KProperty
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import salehistory.SaleHistorySearchDialog

class SalesHistoryFragment : BaseFragment(R.layout.fragment_sales_history),
    SaleHistoryMainFragment.SearchableTab, SaleHistorySearchDialog.SearchCallbacks {


    private val binding by viewBinding(DateFilteredListBinding::bind)
    /**
     * Because ticketType is read here, the view model can only be created once the arguments are
     * attached, which newInstance does when it builds the fragment.
     */
    private val viewModel by viewModel<SalesHistoryViewModel> { parametersOf(ticketType, resources) }
    private val host by lazy { activity as? DebtNavigator }

    // Ticket type taken from the fragment arguments
    override val ticketType: TicketType
            by PropertyDelegate { thisRef: Fragment, property: KProperty<*> ->
                val key = "TICKET_TYPE_EXTRA"
                // The key must match the one used in newInstance. A value of another type fails
                // with ClassCastException, and a missing argument fails at the non-null cast
                // below.
                val value = thisRef.arguments?.get(key)
                if (value != null && value !is TicketType) {
                    throw ClassCastException("Property for $key has different class type")
                }
                value as TicketType
            }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        var dateAdapter = ArrayAdapter<TitledValue<DateRange?>>(
            requireContext(),
            R.layout.item_date_range_new
        )
        dateAdapter.setDropDownViewResource(R.layout.item_date_range_dropdown)
        dateSpinner.adapter = dateAdapter
        // Each spinner choice sends its DateRange, which may be null, to the view model.
        dateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                viewModel.selectDateRange(dateAdapter.getItem(position)?.data)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        }

        val contentAdapter: ContentAdapter<RowType> = get()
        recyclerView.adapter = contentAdapter
        val animator = DefaultItemAnimator()
        // Turns off the change cross-fade so rows updated through setItems are redrawn in place.
        animator.supportsChangeAnimations = false
        recyclerView.itemAnimator = animator
        recyclerView.setHasFixedSize(true)
        // 16 dp converted to pixels for the current screen density, used as the gap between rows.
        val spacing = recyclerView.viewDpToPx(16)
        recyclerView.addItemDecoration(SpacingItemDecoration(spacing))

        viewModel.dateRangeItems.observe(viewLifecycleOwner) { items ->
            if (items != null) {
                // The options are replaced as a whole, then the view model is asked to restore the
                // selected index against the new list.
                dateAdapter.clear()
                dateAdapter.addAll(items)
                viewModel.selectDateRangeIndex()
            }
        }

        viewModel.sales.observe(viewLifecycleOwner) { sales ->
            if (sales != null) {
                contentAdapter.setItems(sales)
                // An empty list hides the list and shows emptyStateView; a null value leaves both
                // views as they were.
                recyclerView.visibility = if (sales.isNotEmpty()) View.VISIBLE else View.GONE
                emptyStateView.visibility = if (sales.isNotEmpty()) View.GONE else View.VISIBLE
            }
        }

        viewModel.state.observe(viewLifecycleOwner) { event ->
            if (event != null) {
                when (event) {
                    is SaleHistoryEvent.ShowError -> {
                        showErrorToast(ErrorMessage(event.errorResId))
                    }
                    is SaleHistoryEvent.ShowSearchScreen -> {
                        // A FISCAL page passes true, false; a PRODUCT page passes false, true; any
                        // other type sets neither restriction.
                        val restrictToFiscal = ticketType == TicketType.FISCAL
                        val restrictToNonfiscal = ticketType == TicketType.PRODUCT
                        SaleHistorySearchDialog.show(
                                event.searchParam,
                                restrictToFiscal,
                                restrictToNonfiscal,
                                childFragmentManager,
                        )
                    }
                    is SaleHistoryEvent.SetDateRangeSelection -> {
                        dateSpinner.setSelection(event.position, event.isAnimated)
                    }
                    is SaleHistoryEvent.ShowSaleHistoryDetailScreen -> {
                        host?.navigate(SaleHistoryDetailFragment.newInstance(event.ticket.id, event.ticket.displayNumber, event.ticket.saleType), true)
                    }
                }
            }
        }
    }

    /**
     * SaleHistoryMainFragment calls this when the toolbar search is tapped while this page is
     * shown.
     */
    override fun applySearch() {
        viewModel.postCurrentSearch()
    }

    companion object {
        fun newInstance(ticketType: TicketType) =
            SalesHistoryFragment().withArguments("TICKET_TYPE_EXTRA" to ticketType)
    }

    /**
     * Callback from the search dialog: the submitted query goes to the view model, and clearing is
     * forwarded the same way below.
     */
    override fun onSearch(query: SaleHistorySearch) {
        viewModel.setSearchQuery(query)
    }

    override fun onClearSearch() {
        viewModel.clearSearch()
    }
}
