/*
 * Turns search text into a LiveData of paged catalog results. search() pushes non-empty text into
 * a shared flow. The liveData block waits for 300 ms of quiet and drops repeated queries. It then
 * clears its own selection container and switches to a PagedList of 50-item pages built from the
 * use case's data source.
 */
package productsearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.BaseViewModel
import app.groupproduct.SearchCatalogProductsUseCase
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import product.ProductInGroup

class SearchProductsViewModel(private val searchUseCase: SearchCatalogProductsUseCase) :
    BaseViewModel() {

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails, and a collector that starts late still
     * gets the newest query.
     */
    private val queryFlow = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private val pagingConfig = PagedList.Config.Builder()
        .setPageSize(50)
        .build()

    val selectedContainer = SelectedProductInGroupContainer()

    val searchedProducts: LiveData<PagedList<ProductInGroup>> = liveData {
        queryFlow
            .debounce(300)
            .distinctUntilChanged().collect { query ->
                selectedContainer.onQueryChanged(query)
                val paging = searchUseCase.execute(SearchCatalogProductsUseCase.Params(query)) as DataSource.Factory<*, ProductInGroup>
                // emitSource replaces the previous source, so observers only see pages for the
                // latest query.
                emitSource(
                    LivePagedListBuilder(paging, pagingConfig).build()
                )
            }
    }

    fun search(searched: String) {
        if (searched.isNotEmpty()) {
            queryFlow.tryEmit(searched)
        }
    }
}
