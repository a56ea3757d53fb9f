/*
 * Backs a debt-payment screen for one debtor by loading the debtor once and paging that debtor's
 * tickets for the current DebtSearch. A tap on a ticket row becomes a ShowTicketDetails value in
 * searchQueryLive. Replacing the value in debtQuery, through setQuery or refreshQuery, makes items
 * build a new paged list.
 */
package debt.payment.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.debt.model.DebtSearch
import app.debtor2.Debtor
import app.list.item.MiniTicketItem
import app.recycler.RowType
import app.ticket.SearchTicketsByDebtorIdAsDataSourceUseCase
import content.adapter.BaseContentItem
import debtor.usecase.GetDebtorById
import kz.soldanor.trinity.debt.model.DebtType
import sale.IsSaleEnabledAsFlowUseCase

class DebtPaymentViewModel(
    debtorId: String,
    getDebtorByIdUseCase: GetDebtorById,
    private val searchTicketsByDebtorIdAsDataSourceUseCase: SearchTicketsByDebtorIdAsDataSourceUseCase,
    isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase
) : BaseViewModel() {
    private val searchQuery = SingleLiveEvent<TicketDetailsState>()
    val searchQueryLive: LiveData<TicketDetailsState> = searchQuery

    /**
     * Starts as a PAYMENT search for this debtor, and each new value drives items.
     */
    private val debtQuery = MutableLiveData(DebtSearch(debtorId = debtorId, type = DebtType.PAYMENT))
    val debtQueryLive: LiveData<DebtSearch> = debtQuery

    val debtor: LiveData<Debtor> = liveData { emit(getDebtorByIdUseCase.execute(GetDebtorById.GetDebtorByIdParams(debtorId))) }

    /**
     * switchMap drops the previous paged list and builds a new data source on every debtQuery
     * change, so the rows follow the latest search.
     */
    val items: LiveData<PagedList<BaseContentItem<RowType>>> = debtQueryLive.switchMap { debtQuery ->
        liveData {
            val dataSource = searchTicketsByDebtorIdAsDataSourceUseCase
                .execute(SearchTicketsByDebtorIdAsDataSourceUseCase.Params(debtQuery))
                .map<BaseContentItem<RowType>> { item ->
                    MiniTicketItem(item) {
                        // postValue lets the tap be reported from any thread, and the ticket id
                        // comes from the clicked row.
                        searchQuery.postValue(TicketDetailsState.ShowTicketDetails(debtorId = debtorId, ticketId = item.ticket.id))
                    }
                }
            // Pages hold 50 rows and the first load asks for 100. The next page is fetched within
            // 50 rows of the end, and with no placeholders the list grows as pages arrive.
            val pagedListConfig = PagedList.Config.Builder()
                .setPrefetchDistance(50)
                .setPageSize(50)
                .setInitialLoadSizeHint(100)
                .setEnablePlaceholders(false)
                .build()
            val pagedListLiveData = LivePagedListBuilder(dataSource, pagedListConfig).build()
            emitSource(pagedListLiveData)
        }
    }

    val saleEnabled = isSaleEnabledAsFlowUseCase(Unit).asLiveData()

    fun refreshQuery() {
        // Does nothing before a search exists. Setting value notifies observers even for an equal
        // copy, so items reloads, and this must run on the main thread.
        debtQuery.value?.let { debtSearch ->
            // The third field is reset to null to re-trigger the search
            val copyDebtQuery = debtSearch.copy(debtSearch.debtorId, debtSearch.type, null)
            debtQuery.value = copyDebtQuery
        }
    }

    fun setQuery(query: DebtSearch) {
        // Unlike refreshQuery, this can be called off the main thread, and the change reaches
        // items later.
        debtQuery.postValue(query)
    }
}
