/*
 * Drives an acceptance list screen by combining the current user's warehouse and a search query
 * into a paged list of acceptance rows. It reports navigation and errors through one event stream.
 * The query lives in mutableQuery, and setPeriod, updateSearch and resetQuery replace it, which
 * rebuilds the paged list and recomputes the period choices through switchMap. Date ranges are
 * requested once at construction and then merged with the query. Row and edit taps check status,
 * read-only mode and permissions before posting an event.
 */
package acceptance.ui

import acceptance.Acceptance
import acceptance.AcceptanceStatus
import acceptance.domain.CanAccessWarehouseUseCase
import acceptance.domain.CanManageWarehouseUseCase
import acceptance.domain.GetAcceptancesDateRangesUseCase
import acceptance.search.SearchAcceptancesAsDataSourceUseCase
import acceptance2.AcceptanceDetail
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.data.DateRange
import app.data.converter.PageSourceFactory
import app.list.item.AcceptanceItem
import app.recycler.RowType
import content.adapter.BaseContentItem
import app.log.Log
import kz.soldanor.trinity.R
import kz.soldanor.trinity.acceptancesearch.model.AcceptanceSearch
import sale.IsSaleEnabledAsFlowUseCase
import warehouse.usecase.GetCurrentUserWarehouseAsFlowUseCase

/**
 * isReadOnly is captured by the row lambdas: it hides the edit control and turns row taps into a
 * supplier-return path instead of product editing.
 */
class AcceptanceViewModel(
    isReadOnly: Boolean,
    getAcceptancesDateRangesUseCase: GetAcceptancesDateRangesUseCase,
    private val searchAcceptancesAsDataSourceUseCase: SearchAcceptancesAsDataSourceUseCase,
    private val isCanCreateAcceptanceUseCase: CanAccessWarehouseUseCase,
    private val isCanEditAcceptanceUseCase: CanManageWarehouseUseCase,
    isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase,
    getCurrentUserWarehouseAsFlowUseCase: GetCurrentUserWarehouseAsFlowUseCase
) : BaseViewModel() {

    /**
     * Every navigation and error signal in this class goes through this one stream, posted rather
     * than set so launchSafe blocks can send it.
     */
    private val events = SingleLiveEvent<AcceptanceEvent>()
    val eventsLiveData = events as LiveData<AcceptanceEvent>

    /**
     * period is the top-level period, while params carries the search filters with their own
     * period field, and the two are read in different places below.
     */
    data class SourceQuery(
        val period: DateRange? = null,
        val params: AcceptanceSearch = AcceptanceSearch()
    )

    private val mutableQuery = MutableLiveData(SourceQuery())
    val query = mutableQuery as LiveData<SourceQuery>

    private val mutableDates = MutableLiveData<List<DateRange?>>()
    /**
     * Recomputed when loaded ranges arrive or the query changes. For example, loaded [A, B] with
     * no params.period gives [null, A, B], and params.period = C gives just [C]. Until the init
     * load succeeds, this never emits.
     */
    val dates = mutableDates.switchMap { dates ->
        query.distinctUntilChanged()
            .map { query ->
                // A selected period narrows the choice to itself; otherwise "no period" comes first
                query.params.period?.let { listOf(it) } ?: listOf<DateRange?>().toMutableList().apply {
                    add(null)
                    addAll(dates)
                }
            }
    }

    /**
     * On failure the error is logged and shown, and mutableDates stays unset, so dates emits
     * nothing.
     */
    init {
        launchSafe(
            block = { mutableDates.postValue(getAcceptancesDateRangesUseCase.execute(Unit)) },
            onError = {
                Log.logThrowableWithMessage(it, "Could not get acceptance date range")
                events.postValue(AcceptanceEvent.ShowError(R.string.could_not_get_period))
            }
        )
    }

    /**
     * Each new warehouse or query builds a fresh paged list, and switchMap drops the previous one.
     * The search sent uses query.period in place of params.period and is scoped to the active
     * warehouse id.
     */
    val acceptances =
        getCurrentUserWarehouseAsFlowUseCase.execute(Unit)
            .asLiveData()
            .switchMap { warehouse ->
                query.switchMap { query ->
                    liveData {

                        // With no current warehouse, a PageSourceFactory built with no arguments
                        // is used instead of a search.
                        val pageSourceFactory = warehouse?.let { activeWarehouse ->
                            searchAcceptancesAsDataSourceUseCase.execute(
                                query.params.copy(
                                    period = query.period,
                                    warehouseId = activeWarehouse.id
                                )
                            )
                        } ?: PageSourceFactory<AcceptanceDetail>()
                        // The edit control shows only when the screen is not read-only and the
                        // status is NA_RASSHITII or NOT_END_RASSHITIE.
                        val factory = pageSourceFactory.map<BaseContentItem<RowType>> { acceptanceDetail ->
                            AcceptanceItem(
                                acceptanceDetail = acceptanceDetail,
                                isEditVisible =
                                !isReadOnly && (acceptanceDetail.acceptance.status == AcceptanceStatus.NA_RASSHITII || acceptanceDetail.acceptance.status == AcceptanceStatus.NOT_END_RASSHITIE),
                                itemListener = {
                                    if (isReadOnly) {
                                        // In read-only mode only RASSHITA acceptances may start a
                                        // supplier return, and any other status gets a warning.
                                        events.postValue(
                                            if (acceptanceDetail.acceptance.status != AcceptanceStatus.RASSHITA) {
                                                AcceptanceEvent.ShowError(R.string.return_supplier_warn_only_rasshita)
                                            } else {
                                                AcceptanceEvent.ReturnSupplier(acceptanceDetail.acceptance)
                                            }
                                        )
                                    } else {
                                        // Outside read-only mode a tap opens the product screen,
                                        // whose editability follows the status.
                                        editAcceptanceProducts(acceptanceDetail.acceptance)
                                    }
                                },
                                editListener = {
                                    launchSafe(
                                        block = {
                                            events.postValue(
                                                if (!isCanEditAcceptanceUseCase.execute(Unit)) {
                                                    AcceptanceEvent.ShowError(R.string.license_not_permission)
                                                } else {
                                                    AcceptanceEvent.EditAcceptance(
                                                        acceptanceDetail.acceptance.id
                                                    )
                                                }
                                            )
                                        },
                                        onError = {
                                            Log.logThrowableWithMessage(
                                                it,
                                                "Couldn't edit product"
                                            )
                                            events.postValue(
                                                AcceptanceEvent.ShowError(R.string.error_try_again)
                                            )
                                        }
                                    )
                                }
                            )
                        }
                        // Pages of 50 are fetched 50 items ahead, starting with 100. Without
                        // placeholders the list size grows only as pages load.
                        val config = PagedList.Config.Builder()
                            .setPageSize(50)
                            .setPrefetchDistance(50)
                            .setInitialLoadSizeHint(100)
                            .setEnablePlaceholders(false)
                            .build()
                        val data = LivePagedListBuilder(factory, config).build()
                        emitSource(data)
                    }
                }
            }

    /**
     * Exposed as is for the screen to observe.
     */
    val isSaleEnabledLiveData =
        isSaleEnabledAsFlowUseCase.execute(Unit).asLiveData()


    /**
     * Does nothing if the query has no value. setValue means this must run on the main thread.
     */
    fun setPeriod(period: DateRange?) {
        query.value?.let {
            mutableQuery.value = it.copy(period = period)
        }
    }

    /**
     * Clears both period and filters, which reloads the list and restores the full period choice
     * list.
     */
    fun resetQuery() {
        mutableQuery.value = SourceQuery()
    }

    /**
     * The license check runs inside launchSafe. When it passes, the screen is told to finish
     * rather than being sent to a creation screen.
     */
    fun createAcceptance() {
        launchSafe(
            block = {
                events.postValue(
                    if (!isCanCreateAcceptanceUseCase.execute(Unit)) {
                        AcceptanceEvent.ShowError(R.string.license_not_permission)
                    } else {
                        AcceptanceEvent.Finish
                    }
                )
            },
            onError = {
                Log.logThrowable(it)
                events.postValue(AcceptanceEvent.ShowError(R.string.error_try_again))
            }
        )
    }

    /**
     * Opens the product screen as editable (readOnly false) with no permission check.
     */
    fun createAcceptanceProducts(acceptanceId: String) {
        launchSafe(
            block = {
                events.postValue(AcceptanceEvent.ShowAcceptanceProductScreen(acceptanceId, false))
            },
            onError = {
                Log.logThrowable(it)
                events.postValue(AcceptanceEvent.ShowError(R.string.error_try_again))
            }
        )
    }

    /**
     * readOnly follows from status, and the license is checked only when editing is possible. For
     * example, RASSHITA opens read-only without a check, while NA_RASSHITII without permission
     * shows an error.
     */
    private fun editAcceptanceProducts(acceptance: Acceptance) {
        launchSafe(
            block = {
                val readOnly = !(acceptance.status == AcceptanceStatus.NA_RASSHITII || acceptance.status == AcceptanceStatus.NOT_END_RASSHITIE)
                events.postValue(
                    if (!readOnly && !isCanEditAcceptanceUseCase.execute(Unit)) {
                        AcceptanceEvent.ShowError(R.string.license_not_permission)
                    } else {
                        AcceptanceEvent.ShowAcceptanceProductScreen(acceptance.id, readOnly)
                    }
                )
            },
            onError = {
                Log.logThrowable(it)
                events.postValue(AcceptanceEvent.ShowError(R.string.error_try_again))
            }
        )
    }

    /**
     * params is replaced whole, and the period is taken from the search when present and kept
     * otherwise. For example, with current period P and a search period of null, period stays P,
     * but params.period becomes null, so dates again lists every range.
     */
    fun updateSearch(query: AcceptanceSearch) {
        this.query.value?.let {
            mutableQuery.value = it.copy(period = query.period ?: it.period, params = query)
        }
    }
}
