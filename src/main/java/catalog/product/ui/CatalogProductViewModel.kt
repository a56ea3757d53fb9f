/*
 * Backs a paged product catalog screen with search by code and name, a live result count, a sale
 * flag and one-shot navigation events. Text from the two search fields passes through shared flows
 * that are debounced and de-duplicated, then merged into a Search value pushed into stateData.
 * items and itemsCount switch to a fresh paged source and count whenever that value changes. Row
 * clicks, the create check and barcode lookups all report through the single events channel
 * exposed as state.
 */
package catalog.product.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.catalog.mapping.ShortCodeEnum
import app.lordenix.usecase.GetCentralClassifierPathUseCase
import app.list.item.CatalogProductItem
import app.log.Log
import app.prefs.AuthPreferences
import app.recycler.RowType
import catalog.product2.CanCreateCatalogProductUseCase
import catalog.product2.CanEditCatalogProductUseCase
import catalog.product2.CountCatalogProductsUseCase
import catalog.product2.GetProductsByBarcodeUseCase
import catalog.product2.ProductDetailsUseCase
import content.adapter.BaseContentItem
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.CatalogItemType
import sale.IsSaleEnabledAsFlowUseCase

class CatalogProductViewModel(
    searchProductsAsDataSourceUseCase: ProductDetailsUseCase,
    getSearchCatalogProductsCountAsFlowUseCase: CountCatalogProductsUseCase,
    getCentralClassifierPathUseCase: GetCentralClassifierPathUseCase,
    private val preferences: AuthPreferences,
    private val getProductsByBarcodeUseCase: GetProductsByBarcodeUseCase,
    private val isCanCreateCatalogProductUseCase: CanCreateCatalogProductUseCase,
    private val isCanEditCatalogProductUseCase: CanEditCatalogProductUseCase,
    isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase
) : BaseViewModel() {

    /**
     * Holds the running barcode search so the next call can cancel it before starting another.
     */
    private var searchJob: Job? = null

    private val events = SingleLiveEvent<ProductsViewEvent>()

    val state: LiveData<ProductsViewEvent> = events

    /**
     * Each collector copies this value, so a change to one field keeps the other; for example code
     * "123" followed by name "milk" gives Search("123", "milk").
     */
    @Volatile
    private var currentState = Search()

    data class Search(
        val code: String? = null,
        val name: String? = null
    )

    private val stateData = MutableLiveData(currentState)

    /**
     * Every new Search builds a new data source and LivePagedListBuilder, and emitSource swaps out
     * the previous list.
     */
    val items: LiveData<PagedList<BaseContentItem<RowType>>> = stateData.switchMap {
        liveData {
            // Read once per search, so every row built for this search is priced from the price
            // list chosen at that moment.
            val priceListId = preferences.priceListId
            val factory = searchProductsAsDataSourceUseCase.execute(ProductDetailsUseCase.Param(it.code, it.name))
                .map<BaseContentItem<RowType>> {
                    // Uses the first entry for the current price list, and the price falls back to
                    // zero when none matches.
                    val itemWithPrice = it.priceListItems.find {item -> item.priceListId == priceListId }
                    val price = itemWithPrice?.amount ?: BigDecimal.ZERO
                    // Blocks the thread that maps the rows until the classifier path is resolved,
                    // once for each mapped item.
                    val category = runBlocking {
                        getCentralClassifierPathUseCase.execute(GetCentralClassifierPathUseCase.Param(it.catalogProduct.lordeNixId))
                    }
                    CatalogProductItem(it, price, category) {
                        // Clicks on rows whose shortCode equals ANOTHER's do nothing; otherwise
                        // edit permission is checked at click time, not when the page loads.
                        if (it.catalogProduct.shortCode != ShortCodeEnum.ANOTHER.shortCode) {
                            events.value = if (isCanEditCatalogProductUseCase.execute(Unit)) {
                                if (it.catalogProduct.type == CatalogItemType.PRODUCT) {
                                    ProductsViewEvent.ShowEditProductScreen(it.catalogProduct.id)
                                } else {
                                    ProductsViewEvent.ShowEditServiceScreen(it.catalogProduct.id)
                                }
                            } else ProductsViewEvent.ShowMessage(R.string.license_not_permission)
                        }
                    }
                }
            // Pages hold 50 items, the next page is requested within 50 items of the end, and the
            // first load asks for 100. With no placeholders, the list grows as pages arrive.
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

    /**
     * Follows the same Search value as items, so the count matches the filter shown.
     */
    val itemsCount = stateData.switchMap {
        liveData {
            val data = getSearchCatalogProductsCountAsFlowUseCase.execute(CountCatalogProductsUseCase.Param(it.code, it.name))
            emitSource(data)
        }
    }

    val saleEnabled = isSaleEnabledAsFlowUseCase.execute(Unit).asLiveData()

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails for lack of buffer space and only the
     * newest text is kept.
     */
    private val codeQuery = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val nameQuery = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        // Typing "abc" quickly yields one state change after a 300 ms pause, and a value equal to
        // the previous one is skipped.
        launch {
            codeQuery
                .debounce(300L)
                .distinctUntilChanged()
                .collectLatest {
                    applyState(currentState.copy(code = it))
                }
        }

        launch {
            nameQuery
                .debounce(300L)
                .distinctUntilChanged()
                .collectLatest {
                    applyState(currentState.copy(name = it))
                }
        }
    }

    private fun applyState(value: Search) {
        currentState = value
        stateData.value = value
    }

    fun setCodeQuery(text: String) {
        // Trimming lets " 42 " and "42" count as the same query for distinctUntilChanged.
        codeQuery.tryEmit(text.trim())
    }

    fun setNameQuery(text: String) {
        nameQuery.tryEmit(text.trim())
    }

    fun checkCanCreateProduct() {
        events.value = if (isCanCreateCatalogProductUseCase.execute(Unit)) {
            ProductsViewEvent.ShowCreateOptions
        } else ProductsViewEvent.ShowMessage(R.string.license_not_permission)
    }

    fun searchByBarcodes(barcodes: Set<String>) {
        // Stops at the first barcode whose lookup returns a non-empty list and sends it as search
        // text. If none match, it sends the set's first barcode, or an empty string for an empty
        // set. Which barcode wins depends on the set's iteration order, and any thrown error is
        // logged and shown as a message.
        searchJob?.cancel()
        searchJob = launchSafe(onError = {
            Log.logThrowableWithMessage(it, "Could not search by barcode")
            events.value = ProductsViewEvent.ShowMessage(R.string.could_not_execute_search)
        }, block = {
            for (code in barcodes) {
                val list = getProductsByBarcodeUseCase.execute(GetProductsByBarcodeUseCase.Param(barcode = code))
                if (!list.isNullOrEmpty()) {
                    events.value = ProductsViewEvent.SetSearchText(code)
                    return@launchSafe
                }
            }
            events.value = ProductsViewEvent.SetSearchText(barcodes.firstOrNull() ?: "")
        })
    }

    companion object {
        const val BATCH_SIZE = 8
    }
}
