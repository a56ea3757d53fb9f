/*
 * Turns search text and drill-down clicks into paged lists of classifier rows and one-off events
 * for the search dialog. Every change to queryLiveData rebuilds the paged list through switchMap,
 * from either a debounced name query or a parent id chosen by drilling in or going back. A stack
 * of parent ids records the path taken so back navigation can retrace it, and typing a new query
 * discards that path. Row clicks either descend into classifiers that have children or report a
 * row without children as the selection.
 */
package app.lordenix.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.lordenix.usecase.ListCentralClassifiersUseCase
import app.list.item.CentralClassifierMiniItem
import app.recycler.RowType
import content.adapter.BaseContentItem
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kz.soldanor.trinity.centralclassifier.model.CentralClassifier
import java.util.Stack

class SearchViewModel(private val searchCentralClassifierAsDataSourceUseCase : ListCentralClassifiersUseCase) : BaseViewModel() {

    /**
     * Exposes the event source read-only, so only this class can post events.
     */
    val state : LiveData<SearchState>
        get() = stateEvents
    private val stateEvents = SingleLiveEvent<SearchState>()

    /**
     * Assigned once in init from the switchMap over the query.
     */
    val items : LiveData<PagedList<BaseContentItem<RowType>>>

    // parents of the classifiers drilled into, so back navigation can return to them
    private val parentStack = Stack<String?>()

    /**
     * Holds either a parent externalId to browse under or a name to filter by; both empty means
     * the top level.
     */
    data class Search(val externalId : String? = null, val name: String? = null)

    private val queryLiveData = MutableLiveData(Search())

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails for lack of space and only the latest
     * text is kept.
     */
    private val searchQuery = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        items = queryLiveData.switchMap { query ->
            liveData {
                val externalId = query.externalId
                // Example: Search() and Search(name = "") both give isRoot true and name null, so
                // the use case is asked for entries with no parent.
                val isRoot = externalId.isNullOrEmpty() && query.name.isNullOrEmpty()
                val name = query.name.takeIf { it.isNullOrEmpty().not() }
                val source = searchCentralClassifierAsDataSourceUseCase.execute(
                    ListCentralClassifiersUseCase.Param(
                        parentExternalId = externalId,
                        nullableParentExternalId = isRoot,
                        name = name
                    )
                )

                //item factory decorated
                val itemDataSourceFactory = source.map<BaseContentItem<RowType>> { item ->
                    CentralClassifierMiniItem(centralClassifierWithChildCount = item) {
                        stateEvents.postValue(SearchState.ClearText)
                        // Rows with children open the next level; only rows with a childCount of
                        // zero end the search with Success.
                        if (item.childCount > 0) {
                            drillInto(item.centralClassifier)
                        } else {
                            stateEvents.postValue(SearchState.Success(item.centralClassifier))
                        }
                    }
                }

                // Pages hold 50 rows, the first load asks for 100, and the next page is requested
                // within 50 rows of the end; with placeholders off the list counts only loaded
                // rows.
                val config: PagedList.Config = PagedList.Config.Builder()
                    .setPageSize(50)
                    .setPrefetchDistance(50)
                    .setInitialLoadSizeHint(50 * 2)
                    .setEnablePlaceholders(false)
                    .build()

                val liveData: LiveData<PagedList<BaseContentItem<RowType>>> = LivePagedListBuilder<Int, BaseContentItem<RowType>>(
                    itemDataSourceFactory,
                    config
                ).build()

                // emitSource makes the returned LiveData mirror this paged list until the next
                // query replaces it.
                emitSource(liveData)
            }
        }

        // Typing is debounced by 300 ms and repeated identical texts are dropped, so each pause
        // with changed text triggers one query; a name query carries no externalId.
        launch {
            searchQuery
                .debounce(300)
                .distinctUntilChanged()
                .collectLatest {
                    queryLiveData.value = Search(name = it)
                }
        }
    }

    /**
     * Example: at the top level, clicking row A (parentExternalId null) with children pushes null
     * and lists A's children; back pops null and searches Search(null), the top level, and a
     * second back emits Dismiss.
     */
    fun navigateBack() {
        if (parentStack.isNotEmpty()) {
            val top = parentStack.pop()
            search(top)
        } else {
            stateEvents.value = SearchState.Dismiss
        }
    }

    /**
     * A typed query restarts the search at its results, so the drill-down path no longer applies
     * and is cleared before the trimmed text is emitted.
     */
    fun updateQuery(query : String) {
        parentStack.clear()
        searchQuery.tryEmit(query.trim())
    }

    /**
     * Searching by id drops any name, so browsing a level ignores the text in the field.
     */
    private fun search(codeOrId : String?) {
        queryLiveData.value = Search(codeOrId)
    }

    private fun drillInto(centralClassifier: CentralClassifier) {
        // The clicked item's own parent is pushed, so popping it returns to the level that
        // contains the item.
        parentStack.push(centralClassifier.parentExternalId)
        search(centralClassifier.externalId)
    }
}
