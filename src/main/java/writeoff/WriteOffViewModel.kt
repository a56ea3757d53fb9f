/*
 * Backs a paged write-off list: the current user's warehouse flow and the current query together
 * choose a paged data source, which is rebuilt whenever either one changes. Date ranges load once
 * at construction and are shown either as the full set or narrowed to the query's own period.
 * One-off events (row taps, the permission result of createWriteoff, load failures) go out through
 * a single event stream. initDefaultRange reads the first loaded range, and updateQuery does
 * nothing until a query has been set.
 */
package writeoff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.data.DateRange
import app.data.converter.PageSourceFactory
import kz.soldanor.trinity.R
import kz.soldanor.trinity.writeoffsearch.model.WriteOffSearch
import app.list.item.WriteOffItem
import app.log.Log
import app.recycler.RowType
import app.writeoff5.GetWriteOffDateRangesUseCase
import app.writeoff5.SearchWriteoffAsDataSourceUseCase
import app.writeoff5.WriteOffPermissionUseCase
import content.adapter.BaseContentItem
import sale.IsSaleEnabledAsFlowUseCase
import warehouse.usecase.GetCurrentUserWarehouseAsFlowUseCase

internal class WriteOffViewModel(
    private val getWriteOffDateRangesUseCase: GetWriteOffDateRangesUseCase,
    private val searchWriteoffAsDataSourceUseCase: SearchWriteoffAsDataSourceUseCase,
    private val isCanCreateWriteOffUseCase: WriteOffPermissionUseCase,
    isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase,
    getCurrentUserWarehouseAsFlowUseCase: GetCurrentUserWarehouseAsFlowUseCase,
) : BaseViewModel() {

    private val mutableState = SingleLiveEvent<WriteoffEvent>()
    val state: LiveData<WriteoffEvent> = mutableState

    private val dateRanges: ArrayList<DateRange> = arrayListOf()
    private val mutableDateRanges = MutableLiveData<List<DateRange>>()
    val dateRangesLiveData: LiveData<List<DateRange>> = mutableDateRanges

    private val mutableQuery = MutableLiveData<SourceQuery>()
    val query: LiveData<SourceQuery> = mutableQuery

    /**
     * Nested switchMap: a new warehouse or a new query drops the previous paged list and builds a
     * new one, and nothing is built until the query has a value.
     */
    val items: LiveData<PagedList<BaseContentItem<RowType>>> =
        getCurrentUserWarehouseAsFlowUseCase.execute(Unit)
            .asLiveData()
            .switchMap { warehouse ->
                query.switchMap { search ->
                    liveData {

                        // With no warehouse, a default PageSourceFactory() is used instead of a
                        // search without a warehouse id.
                        val factory = warehouse?.let {
                            searchWriteoffAsDataSourceUseCase.execute(
                                search.params.copy(
                                    period = search.period,
                                    warehouseId = it.id
                                )
                            )
                        } ?: PageSourceFactory()

                        // Pages of 50 rows, a first load of 100 rows, and no placeholders for rows
                        // not yet loaded.
                        val conf = PagedList.Config.Builder()
                            .setPageSize(50)
                            .setPrefetchDistance(50)
                            .setInitialLoadSizeHint(100)
                            .setEnablePlaceholders(false)
                            .build()

                        val list: LiveData<PagedList<BaseContentItem<RowType>>> = LivePagedListBuilder(
                            factory.map<BaseContentItem<RowType>> { writeOff ->
                                WriteOffItem(
                                    writeOff,
                                    itemListener = { mutableState.value = WriteoffEvent.ShowWriteoffScreen(writeOff.id) }
                                )
                            },
                            conf
                        ).build()
                        emitSource(list)
                    }
                }
            }

    val saleEnabled = isSaleEnabledAsFlowUseCase.execute(Unit).asLiveData()

    init {
        launchSafe(
            block = {
                dateRanges += getWriteOffDateRangesUseCase.execute(Unit)
                mutableDateRanges.value = dateRanges
            },
            onError = { throwable ->
                Log.logThrowableWithMessage(throwable, "Could not get writeoff date range")
                mutableState.value = WriteoffEvent.ShowMessage(R.string.error)
            }
        )
    }

    /**
     * A non-null period shows just that one range, and null shows all loaded ranges. The default
     * reads params.period, not SourceQuery.period.
     */
    private fun updateDateRanges(period: DateRange? = query.value?.params?.period) {
        val dateRanges = period?.let { listOf(it) } ?: this@WriteOffViewModel.dateRanges
        mutableDateRanges.postValue(dateRanges)
    }

    fun setDateRange(dateRange: DateRange) {
        // Without an existing query, this starts one with default search params.
        mutableQuery.value = query.value?.copy(period = dateRange) ?: SourceQuery(dateRange)
    }

    fun initDefaultRange() {
        // postValue is applied later, so updateDateRanges still reads the previous query. The
        // period is null if the ranges have not loaded yet.
        mutableQuery.postValue(SourceQuery(period = dateRanges.firstOrNull()))
        updateDateRanges()
    }

    fun createWriteoff() {
        launchSafe(
            block = {
                mutableState.value =
                    if (!isCanCreateWriteOffUseCase.execute(Unit)) {
                        WriteoffEvent.ShowMessage(R.string.license_not_permission)
                    } else {
                        // Empty is emitted only when creation is allowed.
                        WriteoffEvent.Empty
                    }
            },
            onError = { throwable ->
                Log.logThrowableWithMessage(throwable, "Couldn't create write off")
                mutableState.value = WriteoffEvent.ShowMessage(R.string.error_try_again)
            }
        )
    }

    fun updateQuery(query: WriteOffSearch) {
        this.query.value?.let {
            // A null period in the new search keeps the current period for the list, yet
            // updateDateRanges(null) then shows all ranges.
            mutableQuery.postValue(it.copy(
                params = query,
                period = query.period ?: it.period
            ))
            updateDateRanges(query.period)
        }
    }

    /**
     * period is held apart from params.period, and items searches with this one.
     */
    data class SourceQuery(
        val period: DateRange?,
        val params: WriteOffSearch = WriteOffSearch(),
    )
}
