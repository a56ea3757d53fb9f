/*
 * Builds the list of returns to suppliers for the current user's warehouse from a query made of a
 * period plus search parameters. It also publishes the date ranges offered in the spinner. Date
 * ranges load once at start. The first selectDateRange creates the query, applySearch and
 * resetQuery replace it, and each new query or warehouse restarts the search. Row clicks and
 * create requests come out as one-shot ReturnSupplierScreen events.
 */
package returnsupplier.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.data.DateRange
import kz.soldanor.trinity.R
import kz.soldanor.trinity.returnsuppliersearch.model.ReturnSupplierSearch
import app.list.item.ReturnSupplierItem
import app.log.Log
import app.returnsupplierdomain.GetReturnSupplierDateRangesUseCase
import app.returnsupplierdomain.ObserveReturnSupplierSearchUseCase
import kotlinx.coroutines.flow.map
import torsania.ReturnSupplierWarehousePermissionUseCase
import sale.IsSaleEnabledAsFlowUseCase
import warehouse.usecase.GetCurrentUserWarehouseAsFlowUseCase

class ReturnSupplierViewModel(
        searchReturnSuppliersAsFlowUseCase: ObserveReturnSupplierSearchUseCase,
        getReturnSupplierDateRangesUseCase: GetReturnSupplierDateRangesUseCase,
        isCanCreateReturnSupplierProductUseCase: ReturnSupplierWarehousePermissionUseCase,
        isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase,
        getCurrentUserWarehouseAsFlowUseCase: GetCurrentUserWarehouseAsFlowUseCase,
) : BaseViewModel() {

    private val searchUseCase = searchReturnSuppliersAsFlowUseCase
    private val dateRangesUseCase = getReturnSupplierDateRangesUseCase
    private val canCreateUseCase = isCanCreateReturnSupplierProductUseCase

    private val uiEventSource = SingleLiveEvent<ReturnSupplierScreen>()
    val uiEvents: LiveData<ReturnSupplierScreen> = uiEventSource

    /**
     * Every period loaded at start; reset and the unfiltered spinner fall back to it.
     */
    private val periodList = mutableListOf<DateRange>()

    private val dateRangeSource = MutableLiveData<List<DateRange>>()
    /**
     * Posting an equal list does not rebuild the spinner, for example a reset when no searched
     * period was set.
     */
    val dateRanges = dateRangeSource.distinctUntilChanged()

    private val querySource = MutableLiveData<SourceQuery>()
    val query: LiveData<SourceQuery> = querySource

    /**
     * Each new warehouse or query replaces the previous inner source, so only the latest search
     * feeds the list.
     */
    val returns = getCurrentUserWarehouseAsFlowUseCase.execute(Unit).asLiveData().switchMap { warehouse ->
        query.switchMap { sourceQuery ->
            liveData {
                if (warehouse == null) {
                    emit(emptyList())
                } else {
                    // The query's own period and the warehouse override those in params. For
                    // example, params with period A and spinner choice B search B.
                    val searchQuery = sourceQuery.params.copy(period = sourceQuery.period, warehouseId = warehouse.id)
                    val searchFlow = searchUseCase.execute(searchQuery).map { details ->
                        details.map { detail ->
                            ReturnSupplierItem(detail, {
                                // A row click opens the return's products read-only.
                                uiEventSource.value = ReturnSupplierScreen.ReturnSupplierProductScreen(
                                        detail.returnSupplier.id,
                                        detail.returnSupplier.returnSupplierNumber,
                                        detail.acceptanceDetail?.acceptance?.id,
                                        true
                                )
                            }, {
                                // When the return has no linked acceptance, this click does
                                // nothing.
                                detail.acceptanceDetail?.acceptance?.id?.let { acceptanceId ->
                                    uiEventSource.value = ReturnSupplierScreen.ShowAcceptanceScreen(acceptanceId)
                                }
                            })
                        }
                    }
                    // emitSource keeps following the flow, so later emissions refresh the list.
                    emitSource(searchFlow.asLiveData())
                }
            }
        }
    }

    val saleEnabled = isSaleEnabledAsFlowUseCase.execute(Unit).asLiveData()

    /**
     * If loading fails, the spinner stays empty, no query is created and returns never emits.
     */
    init {
        launchSafe(
                block = {
                    periodList.addAll(dateRangesUseCase.execute(Unit))
                    dateRangeSource.value = periodList
                },
                onError = { exception ->
                    Log.logThrowableWithMessage(exception, "Could not get return supplier date range")
                    uiEventSource.value = ReturnSupplierScreen.ShowMessage(R.string.could_not_get_period)
                }
        )
    }

    // Offers only the searched period when one is set, otherwise every known period.
    private fun updateDateRanges() {
        // Reads params.period, the period picked in the search, not the query's effective period.
        val selection = this.query.value?.params?.period
        val periodsList = if (selection == null) periodList else listOf(selection)
        dateRangeSource.postValue(periodsList)
    }

    /**
     * Keeps any search params and changes only the period; the first call creates the query.
     */
    fun selectDateRange(dateRange: DateRange) {
        val currentQuery = query.value
        val query = if (currentQuery == null) {
            SourceQuery(dateRange)
        } else {
            currentQuery.copy(period = dateRange)
        }

        querySource.value = query
    }

    /**
     * Drops the search params. The period becomes the first loaded one, or null when none loaded.
     */
    fun resetQuery() {
        querySource.value =
                SourceQuery(
                        period = periodList.firstOrNull()
                )
        updateDateRanges()
    }

    /**
     * Without permission a message is shown; otherwise a new, editable return opens with no ids.
     */
    fun create() {
        launchSafe(
                block = {
                    uiEventSource.value = if (!canCreateUseCase.execute(Unit)) {
                        ReturnSupplierScreen.ShowMessage(R.string.license_not_permission)
                    } else {
                        ReturnSupplierScreen.ReturnSupplierProductScreen(isReadOnly = false)
                    }
                },
                onError = { e ->
                    Log.logThrowableWithMessage(e, "Couldn't create return supplier")
                    uiEventSource.value = ReturnSupplierScreen.ShowMessage(R.string.error_try_again)
                }
        )
    }

    /**
     * Ignored until a query exists. A search without a period keeps the current one: with current
     * period B and a search period of null, the result is B.
     */
    fun applySearch(query: ReturnSupplierSearch) {
        val currentQuery = querySource.value
        if (currentQuery != null) {
            querySource.value = SourceQuery(period = query.period ?: currentQuery.period, params = query)
            updateDateRanges()
        }
    }

    /**
     * period is what gets searched; params.period only records the period chosen in the search
     * dialog.
     */
    data class SourceQuery(
            val period: DateRange? = null,
            val params: ReturnSupplierSearch = ReturnSupplierSearch(),
    )
}
