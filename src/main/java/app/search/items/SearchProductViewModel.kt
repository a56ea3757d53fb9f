/*
 * Turns typed code and name text, scanned barcodes and filter toggles into a live product list and
 * one-shot screen actions for a product picker. Code and name text pass through debounced shared
 * flows into applyQuery, which stores the new Query in currentQuery and queryData. The items
 * property switches each Query to a lookup chosen by requestType and maps every
 * CatalogProductDetail to a row priced and counted for the effective price list and warehouse.
 * Scanned codes take a separate one-shot path through findByBarcode under a single cancellable
 * barcodeJob. Selections, scans, search text and messages go out through result.
 */
package app.search.items

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.list.item.MiniCatalogProductItem
import app.log.Log
import app.catalog.acceptance.CatalogProductAcceptance
import app.prefs.AuthPreferences
import app.product.search.SearchProduct
import app.recycler.RowType
import catalog.product2.GetProductsByBarcodeUseCase
import catalog.product2.GetProductsInAcceptanceAsFlowUseCase
import catalog.product2.GetProductsInAcceptanceByBarcodeUseCase
import catalog.product2.GetProductsInPriceListByBarcodeUseCase
import catalog.product2.GetProductsInPriceListUseCase
import catalog.product2.GetProductsInWarehouseByBarcodeUseCase
import catalog.product2.GetProductsInWarehouseUseCase
import catalog.product2.SearchProductsAsFlowUseCase
import catalog.product2.SearchProductsByBarcodeUseCase
import content.adapter.BaseContentItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.SearchProductRequestType
import kz.soldanor.trinity.product.model.CatalogProductDetail
import torsania.ProductsWithoutAcceptanceByBarcodeUseCase
import torsania.ProductsWithoutAcceptanceFlowUseCase
import java.math.BigDecimal

/**
 * Product picker behind [SearchItemsFragment]. The request type chooses where products are looked
 * up: the whole catalog (sale, return, initial balance), a warehouse, a price list, or an
 * acceptance (with products outside any acceptance for supplier returns without one).
 */
class SearchProductViewModel(
    private val requestType: SearchProductRequestType,
    private val shouldShowOnlyWarehouseProducts: Boolean,
    private val warehouseId: String?,
    private val priceListId: String?,
    private var isPositiveCount: Boolean,
    private val findProductsInWarehouseUseCase: GetProductsInWarehouseUseCase,
    private val authPreferences: AuthPreferences,
    private val searchProductsAsFlowUseCase: SearchProductsAsFlowUseCase,
    private val productsInAcceptanceAsFlow: GetProductsInAcceptanceAsFlowUseCase,
    private val productsWithoutAcceptanceFlowUseCase: ProductsWithoutAcceptanceFlowUseCase,
    private val findProductsInPriceListUseCase: GetProductsInPriceListUseCase,
    private val findProductsInPriListByBarcodeUseCase: GetProductsInPriceListByBarcodeUseCase,
    private val findProductByBarcodeUseCase: GetProductsByBarcodeUseCase,
    private val searchByBarcodeUseCase: SearchProductsByBarcodeUseCase,
    private val findProductsInWarehouseByBarcodeUseCase: GetProductsInWarehouseByBarcodeUseCase,
    private val productsAcceptanceByCodeUseCase: GetProductsInAcceptanceByBarcodeUseCase,
    private val productsWithoutAcceptanceByCodeUseCase: ProductsWithoutAcceptanceByBarcodeUseCase,
) : BaseViewModel() {

    /**
     * A data class, so each setter can copy() it and change one field while the others keep their
     * values.
     */
    data class Query(
        val code: String = "",
        val name: String = "",
        val acceptanceId: String? = null,
        val ticketId: String? = null,
        val isPositiveCount: Boolean = false,
        val isSearchEnabled: Boolean = true
    )

    /**
     * The base that every setter and collector copies. Volatile makes a write visible to the next
     * read on any thread.
     */
    @Volatile
    private var currentQuery = Query(isPositiveCount = isPositiveCount)
    /**
     * Starts with the initial query, so items yields a first list as soon as it is observed, with
     * empty text and search enabled.
     */
    private val queryData = MutableLiveData(currentQuery)

    /**
     * Carries the one-time actions for the screen: item taps, scans, search text to fill in and
     * error messages.
     */
    private val mutableResult = SingleLiveEvent<ScreenAction>()
    val result: LiveData<ScreenAction> = mutableResult

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails: newer text replaces older text that is
     * still unread, so fast typing keeps only the latest string.
     */
    private val codeQuery = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val nameQuery = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * The scan lookup now running, kept so the next scan can cancel it.
     */
    private var barcodeJob: Job? = null

    /**
     * Each query change starts a fresh lookup; switchMap drops the source of the previous one.
     * With search disabled and no text typed, the list stays empty.
     */
    val items: LiveData<List<BaseContentItem<RowType>>> = queryData.switchMap { query ->
        liveData {
            if (!query.isSearchEnabled && query.code.isBlank() && query.name.isBlank()) {
                emit(emptyList())
                return@liveData
            }
            // emitSource follows the lookup's LiveData, so each later change in the stored
            // products is mapped to rows again without a new query.
            emitSource(observeProducts(query).map { list -> list.map { toItem(it) } })
        }
    }

    init {
        launch {
            // The text must stay unchanged for 300 ms first: typing "ab" and then "abc" within
            // that time applies only "abc". Text equal to the last applied text is dropped.
            // collectLatest cancels an unfinished apply when newer text arrives. The copy is taken
            // at apply time, so fields set in the meantime are kept.
            codeQuery.debounce(300L).distinctUntilChanged().collectLatest {
                applyQuery(currentQuery.copy(code = it))
            }
        }
        launch {
            // Name text has its own flow, so a pause in one field does not wait on typing in the
            // other.
            nameQuery.debounce(300L).distinctUntilChanged().collectLatest {
                applyQuery(currentQuery.copy(name = it))
            }
        }
    }

    /**
     * queryData.value is LiveData.setValue, which must run on the main thread. So every caller,
     * including the collectors started in init, has to run there.
     */
    private fun applyQuery(value: Query) {
        currentQuery = value
        queryData.value = value
    }

    /**
     * Blank text becomes null, which passes no filter for that field. isPositiveCount true becomes
     * moreThanCount 0, a stock filter. For example, code "" with name "milk" searches by name
     * only.
     */
    private suspend fun observeProducts(query: Query): LiveData<List<CatalogProductDetail>> {
        val code = query.code.ifBlank { null }
        val name = query.name.ifBlank { null }
        val moreThanCount = if (query.isPositiveCount) 0 else null
        return when (requestType) {
            // Uses the warehouse passed to the constructor, or else the one stored in auth
            // preferences. toItem reads its counts from the same warehouse.
            SearchProductRequestType.IN_WAREHOUSE, SearchProductRequestType.INVENTORY ->
                findProductsInWarehouseUseCase.execute(
                    GetProductsInWarehouseUseCase.Param(
                        warehouseId = warehouseId ?: authPreferences.warehouseId,
                        code = code, name = name, moreThanCount = moreThanCount, limit = LIMIT
                    )
                )

            // No moreThanCount is passed here, so the positive-count toggle does not change
            // price-list results.
            SearchProductRequestType.IN_PRICE_LIST ->
                findProductsInPriceListUseCase.execute(
                    GetProductsInPriceListUseCase.Param(
                        priceListId = priceListId ?: authPreferences.priceListId,
                        code = code, name = name, limit = LIMIT
                    )
                )

            // The query's acceptanceId picks the source. With an id, products are taken from that
            // acceptance. Without one, products outside any acceptance are used.
            SearchProductRequestType.ACCEPTANCE, SearchProductRequestType.RETURN_SUPPLIER -> {
                val acceptanceId = query.acceptanceId
                val acceptanceItems: LiveData<List<CatalogProductAcceptance>> = if (acceptanceId != null) {
                    productsInAcceptanceAsFlow.execute(
                        GetProductsInAcceptanceAsFlowUseCase.Param(
                            acceptanceId = acceptanceId, code = code, name = name, limit = LIMIT,
                            shouldShowOnlyWarehouseProducts = shouldShowOnlyWarehouseProducts
                        )
                    )
                } else {
                    productsWithoutAcceptanceFlowUseCase.execute(
                        ProductsWithoutAcceptanceFlowUseCase.Param(
                            code = code, name = name, limit = LIMIT,
                            shouldShowOnlyWarehouseProducts = shouldShowOnlyWarehouseProducts
                        )
                    )
                }
                // Both acceptance branches yield acceptance rows, and this unwraps them to
                // details, so every branch returns the same list type.
                acceptanceItems.map { list -> list.map { it.catalogProductDetail } }
            }

            else -> searchProductsAsFlowUseCase.execute(
                SearchProductsAsFlowUseCase.Param(
                    code = code, name = name, limit = LIMIT,
                    shouldShowOnlyWarehouseProducts = shouldShowOnlyWarehouseProducts
                )
            )
        }
    }

    /**
     * A one-shot version of the lookup in observeProducts for an exact barcode, with no limit. It
     * reads currentQuery when called, so the latest acceptance and positive-count settings apply.
     */
    private suspend fun findByBarcode(barcode: String): List<CatalogProductDetail> {
        return when (requestType) {
            SearchProductRequestType.IN_WAREHOUSE, SearchProductRequestType.INVENTORY ->
                findProductsInWarehouseByBarcodeUseCase.execute(
                    GetProductsInWarehouseByBarcodeUseCase.Param(
                        warehouseId = warehouseId ?: authPreferences.warehouseId,
                        barcode = barcode,
                        moreThanCount = if (currentQuery.isPositiveCount) 0 else null
                    )
                )

            // Price-list barcode lookup, with the same fallback to the stored price-list id.
            SearchProductRequestType.IN_PRICE_LIST ->
                findProductsInPriListByBarcodeUseCase.execute(
                    GetProductsInPriceListByBarcodeUseCase.Param(
                        priceListId = priceListId ?: authPreferences.priceListId, barcode = barcode
                    )
                )

            // Chooses by acceptanceId in the same way as the list lookup. The map applies to
            // whichever branch ran.
            SearchProductRequestType.ACCEPTANCE, SearchProductRequestType.RETURN_SUPPLIER -> {
                val acceptanceId = currentQuery.acceptanceId
                if (acceptanceId != null) {
                    productsAcceptanceByCodeUseCase.execute(
                        GetProductsInAcceptanceByBarcodeUseCase.Param(
                            acceptanceId = acceptanceId, barcode = barcode,
                            shouldShowOnlyWarehouseProducts = shouldShowOnlyWarehouseProducts
                        )
                    )
                } else {
                    productsWithoutAcceptanceByCodeUseCase.execute(
                        ProductsWithoutAcceptanceByBarcodeUseCase.Param(
                            barcode = barcode,
                            shouldShowOnlyWarehouseProducts = shouldShowOnlyWarehouseProducts
                        )
                    )
                }.map { it.catalogProductDetail }
            }

            // Sale and sale returns use the catalog search by code. Every other type falls to the
            // plain barcode lookup, whose result orEmpty turns from null into an empty list.
            SearchProductRequestType.SALE, SearchProductRequestType.RETURN_SELL ->
                searchByBarcodeUseCase.execute(
                    SearchProductsByBarcodeUseCase.Param(
                        code = barcode,
                        shouldShowOnlyWarehouseProducts = shouldShowOnlyWarehouseProducts
                    )
                )

            else -> findProductByBarcodeUseCase.execute(
                GetProductsByBarcodeUseCase.Param(
                    barcode = barcode,
                    shouldShowOnlyWarehouseProducts = shouldShowOnlyWarehouseProducts
                )
            ).orEmpty()
        }
    }

    /**
     * The price comes from the product's entry for the effective price list and the count from its
     * entry for the effective warehouse. Either falls back to zero. For example, with price lists
     * A and B on the product and A in effect, A's amount is shown. With no entry for the
     * warehouse, the count is 0.
     */
    private fun toItem(detail: CatalogProductDetail): BaseContentItem<RowType> {
        val priceListId = priceListId ?: authPreferences.priceListId
        val priceListItem = detail.priceListItems.find { it.priceListId == priceListId }
        val warehouseId = warehouseId ?: authPreferences.warehouseId
        val count = detail.warehouseItems.find { it.warehouseId == warehouseId }?.amount ?: BigDecimal.ZERO
        return MiniCatalogProductItem(
            catalogProductDetail = detail,
            price = priceListItem?.amount ?: BigDecimal.ZERO,
            count = count,
            isFavorites = priceListItem?.isFavorites ?: false
        ) {
            // A tap on the row posts SelectItem. A scan posts ScanItem instead.
            mutableResult.value = ScreenAction.SelectItem(SearchProduct(detail, detail.catalogProduct))
        }
    }

    /**
     * A scanned code comes with its variants (leading/trailing zeros trimmed). The first variant
     * with matches wins: a single match is added at once, several fill the code field so the
     * list shows them; with none, the scanned code itself fills the field.
     */
    fun searchVariants(barcodes: Set<String>) {
        // Cancelling first stops an older scan from posting its result after this one.
        barcodeJob?.cancel()
        barcodeJob = launchSafe(onError = {
            Log.logThrowableWithMessage(it, "Could not search by barcode")
            mutableResult.value = ScreenAction.ShowMessage(R.string.could_not_execute_search)
        }, block = {
            for (code in barcodes) {
                // Variants are tried in the set's iteration order. With "00123" and then "123", no
                // match on "00123" moves on to "123".
                val found = findByBarcode(code)
                // A single match is scanned in at once and ends the search.
                if (found.size == 1) {
                    val detail = found.first()
                    mutableResult.value = ScreenAction.ScanItem(SearchProduct(detail, detail.catalogProduct), null)
                    return@launchSafe
                }
                // Several matches stop the loop and put that variant in the search field. For
                // example, two matches for "123" set the text to "123".
                if (found.isNotEmpty()) {
                    mutableResult.value = ScreenAction.SetSearchText(code)
                    return@launchSafe
                }
            }
            mutableResult.value = ScreenAction.SetSearchText(barcodes.firstOrNull() ?: "")
        })
    }

    /**
     * Applies at once, without the debounce used for typed text.
     */
    fun setSearchEnabled(isEnabled: Boolean) {
        applyQuery(currentQuery.copy(isSearchEnabled = isEnabled))
    }

    /**
     * Trimming means "abc " and "abc" count as the same text and pass distinctUntilChanged once.
     */
    fun setCodeQuery(text: String) {
        codeQuery.tryEmit(text.trim())
    }

    fun setNameQuery(text: String) {
        nameQuery.tryEmit(text.trim())
    }

    fun setAcceptanceId(id: String?) {
        applyQuery(currentQuery.copy(acceptanceId = id))
    }

    fun setTicketId(id: String?) {
        applyQuery(currentQuery.copy(ticketId = id))
    }

    /**
     * Both the list and later barcode lookups read the flag from currentQuery, so the change
     * reaches each of them.
     */
    fun setPositiveCount(isPositive: Boolean) {
        isPositiveCount = isPositive
        applyQuery(currentQuery.copy(isPositiveCount = isPositive))
    }

    companion object {
        /**
         * Text lookups return at most 100 products.
         */
        private const val LIMIT = 100
    }
}
