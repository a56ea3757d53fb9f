/*
 * Exposes a paged list of postings for the current user's warehouse, filtered by a search that the
 * screen sets or narrows by date range. The warehouse flow and the search LiveData are chained
 * with switchMap, so a new warehouse or a new search rebuilds the paged source. One-off events
 * such as messages, navigation and opening a posting go through a single-event stream, while date
 * ranges are loaded once at creation.
 */
package posting.ui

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
import app.list.item.PostingItem
import app.log.Log
import app.posting.domain.GetPostingDateRangesUseCase
import app.posting.domain.PostingPermissionCheckUseCase
import app.posting.domain.SearchPostingsAsDataSourceUseCase
import posting2.Posting
import app.recycler.RowType
import content.adapter.BaseContentItem
import kz.soldanor.trinity.R
import kz.soldanor.trinity.posting.model.PostingSearch
import sale.IsSaleEnabledAsFlowUseCase
import warehouse.usecase.GetCurrentUserWarehouseAsFlowUseCase

class PostingViewModel(
    searchPostingsAsDataSourceUseCase: SearchPostingsAsDataSourceUseCase,
    private val isCanCreatePostingUseCase: PostingPermissionCheckUseCase,
    private val getPostingDateRangesUseCase: GetPostingDateRangesUseCase,
    isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase,
    getCurrentUserWarehouseAsFlowUseCase: GetCurrentUserWarehouseAsFlowUseCase
) : BaseViewModel() {

    /**
     * Receives events from item clicks in the paged list, the license check and a failed
     * date-range load.
     */
    private val stateMutable = SingleLiveEvent<PostingEvent>()
    val state: LiveData<PostingEvent> = stateMutable

    private val dateRangesMutable = MutableLiveData<List<DateRange>>()
    val dateRanges: LiveData<List<DateRange>> = dateRangesMutable

    private val searchMutable = MutableLiveData<PostingSearch>()
    val search: LiveData<PostingSearch> = searchMutable

    /**
     * Nothing is emitted until search has a value, because the inner switchMap waits on it; the
     * warehouse id always replaces whatever id the search carries.
     */
    val postings = getCurrentUserWarehouseAsFlowUseCase.execute(Unit)
        .asLiveData()
        .switchMap { warehouse ->
            search.switchMap { search ->
                liveData {
                    // Without a warehouse there is nothing to search, so an empty source is used
                    val dataSourceFactory = if (warehouse == null) PageSourceFactory<Posting>() else {
                        searchPostingsAsDataSourceUseCase.execute(
                            search.copy(warehouseId = warehouse.id)
                        )
                    }
                    // Pages hold 50 items, the first load asks for 100 and there are no
                    // placeholders; clicking an item posts ShowProductScreen with that posting.
                    val data = LivePagedListBuilder(
                        dataSourceFactory.map<BaseContentItem<RowType>> { PostingItem(it) { stateMutable.value = PostingEvent.ShowProductScreen(it) } },
                        PagedList.Config.Builder()
                            .setPageSize(50)
                            .setPrefetchDistance(50)
                            .setInitialLoadSizeHint(100)
                            .setEnablePlaceholders(false)
                            .build()
                    ).build()
                    emitSource(data)
                }
            }
        }

    val isSaleEnabled = isSaleEnabledAsFlowUseCase.execute(Unit).asLiveData()

    /**
     * Date ranges are loaded once per view model; on failure the error is logged and the user is
     * shown a message about the period.
     */
    init {
        launchSafe(
            block = {
                dateRangesMutable.value = getPostingDateRangesUseCase.execute(Unit)
            },
            onError = {
                Log.logThrowableWithMessage(it, "Could not get posting date ranges")
                stateMutable.value =
                    PostingEvent.ShowMessage(R.string.could_not_get_period)
            }
        )
    }

    fun resetDatePeriod() {
        // Only acts when a search exists, and keeps just its date period, dropping the other
        // filters to their defaults.
        search.value?.let {
            searchMutable.value = PostingSearch(it.createDatePeriod)
        }
    }

    fun checkLicense() {
        stateMutable.value = if (isCanCreatePostingUseCase.execute(Unit)) {
            PostingEvent.NavigateHome
        } else {
            PostingEvent.ShowMessage(R.string.license_not_permission)
        }
    }

    fun setSearch(search: PostingSearch) {
        searchMutable.value = search
    }

    fun selectDateRange(dateRange: DateRange) {
        // With no current search a new one is built from the range alone; otherwise only the
        // period is replaced.
        searchMutable.value = search.value?.copy(createDatePeriod = dateRange) ?: PostingSearch(dateRange)
    }
}
