/*
 * Backs a sales history screen. At construction it loads the selectable date ranges and turns them
 * into titled entries. It also runs a sales search that restarts whenever the current user's
 * cashbox, the search query or the selected range changes. The screen drives it through the setter
 * methods and receives one-off events through state. Both derived streams are switchMap chains, so
 * they only compute while observed, and selectDateRangeIndex reads a value that is only current
 * under an active observer.
 */
package app.salehistory

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import kz.soldanor.trinity.R
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import cashbox3.GetCurrentUserCashboxAsFlowUseCase
import app.data.DateRange
import app.data.TitledValue
import app.list.item.SaleHistoryItem
import app.recycler.RowType
import kz.soldanor.trinity.saleshistory.model.SaleHistorySearch
import kz.soldanor.trinity.ticket.model.TicketType
import content.adapter.BaseContentItem
import app.log.Log
import saleshistory.GetSalesHistoryBySearchUseCase
import saleshistory.GetSalesHistoryDateRangesUseCase

class SalesHistoryViewModel(
    ticketType: TicketType,
    resources: Resources,
    getSalesHistoryDateRangesUseCase: GetSalesHistoryDateRangesUseCase,
    searchSalesHistoryAsFlowUseCase: GetSalesHistoryBySearchUseCase,
    getCurrentUserCashboxAsFlowUseCase: GetCurrentUserCashboxAsFlowUseCase,
) : BaseViewModel() {

    private val dateRangesUseCase = getSalesHistoryDateRangesUseCase
    private val searchUseCase = searchSalesHistoryAsFlowUseCase

    private val stateEvents = SingleLiveEvent<SaleHistoryEvent>()
    val state: LiveData<SaleHistoryEvent> = stateEvents

    private val searchQuery = MutableLiveData<SaleHistorySearch?>(null)

    private val dateRanges = MutableLiveData<List<DateRange?>>()

    // While a search is set, its period is the only selectable range.
    val dateRangeItems: LiveData<List<TitledValue<DateRange?>>> = dateRanges.switchMap {
        // A null query yields the loaded ranges; a set query yields a one-item list holding its
        // period, which may be null.
        val ranges = searchQuery.map { filters ->
            filters
                ?.let { listOf(it.period) }
                ?: it
        }
        ranges.map { dateRanges ->
            ArrayList<TitledValue<DateRange?>>(dateRanges.size).apply {
                dateRanges.forEach { range ->
                    val title = if (range != null) {
                        resources.getString(R.string.date_range, range.fromDate, range.toDate)
                    } else {
                        resources.getString(R.string.all)
                    }
                    add(TitledValue(range, title))
                }
            }
        }
    }
    private val selectedDateRange = MutableLiveData<DateRange?>(null)
    /**
     * A change at any nesting level drops the previous inner search and starts a new one. A set
     * query replaces the selected range entirely, and ticketType and cashboxId are always
     * overwritten, even on a user-supplied query.
     */
    val sales = getCurrentUserCashboxAsFlowUseCase(Unit).asLiveData()
        .switchMap { cashbox ->
            searchQuery.switchMap { filters ->
                selectedDateRange.switchMap { dateRange ->
                    val search = (filters ?: SaleHistorySearch(period = dateRange))
                        .copy(ticketType = ticketType, cashboxId = cashbox?.id)
                    val fetchedSaleHistoryLiveData = searchUseCase(search)
                        .asLiveData()
                    fetchedSaleHistoryLiveData.map {
                        ArrayList<BaseContentItem<RowType>>(it.size).apply {
                            it.forEach { sale ->
                                add(
                                    SaleHistoryItem(sale) {
                                        // Each row's click posts the detail event for its own
                                        // sale; setting value requires the main thread.
                                        stateEvents.value = SaleHistoryEvent.ShowSaleHistoryDetailScreen(sale)
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }


    init {
        // postValue works from any thread. On failure dateRanges stays unset, so dateRangeItems
        // never emits.
        launchSafe(
            block = {
                dateRanges.postValue(dateRangesUseCase(Unit))
            },
            onError = {
                Log.logThrowableWithMessage(it, "Could not get sales date range")
                stateEvents.postValue(SaleHistoryEvent.ShowError(R.string.error))
            }
        )
    }

    fun clearSearch() {
        // Clearing brings back the full loaded range list and makes the sales search use
        // selectedDateRange again.
        searchQuery.value = null
    }

    fun selectDateRangeIndex() {
        val ranges = dateRangeItems.value.orEmpty()
        if (ranges.isNotEmpty()) {
            // Falls back to 0 when nothing is selected or the selection is no longer listed, e.g.
            // after a search narrows the list to its period.
            val selectedIndex = selectedDateRange.value
                ?.let { selected ->
                    ranges.indexOfFirst { it.data == selected }
                        .takeIf { it != -1 }
                }
                ?: 0
            stateEvents.value = SaleHistoryEvent.SetDateRangeSelection(selectedIndex, isAnimated = false)
        }
    }

    fun postCurrentSearch() {
        // With no active query, the search screen opens on a default SaleHistorySearch.
        stateEvents.value = SaleHistoryEvent.ShowSearchScreen(searchQuery.value ?: SaleHistorySearch())
    }

    fun setSearchQuery(query: SaleHistorySearch) {
        searchQuery.value = query
    }

    fun selectDateRange(dateRange: DateRange?) {
        selectedDateRange.value = dateRange
    }
}
