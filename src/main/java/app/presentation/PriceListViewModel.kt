/*
 * Shows a paged, searchable list of price-list items and reports one-off actions to the view
 * through `events`. Typed code and name text goes into two replaying shared flows. Collectors
 * started in `init` debounce that text and write it into `searchState`. `items` switches to a
 * freshly built paged source on every `searchState` change. Item rows call back into the favorite
 * and print handlers, which run through `launchSafe` and turn failures into error-message events.
 * `searchByBarcodes` looks for the first scanned barcode with matching products and emits it as
 * search text.
 */
package app.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.pricelistitem.GetPriceListItemByIdUseCase
import app.pricelistitem.SavePriceListItemUseCase
import app.pricelistitem.SearchPriceListItemsUseCase
import app.pricing.PriceListItemDetail
import app.pricing.ProductLabel
import app.prefs.AuthPreferences
import app.log.Log
import app.list.item.PriceListItemItem
import app.recycler.RowType
import app.sync2.ChangeType
import user.GetCurrentUserUseCase
import app.util.toErrorMessage
import catalog.product2.GetProductsInPriceListByBarcodeUseCase
import content.adapter.BaseContentItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kz.soldanor.trinity.R
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.common.model.BaseError
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.paging.PagedList
import androidx.paging.LivePagedListBuilder
import outlet2.GetCurrentUserOutletUseCase
import sale.IsSaleEnabledAsFlowUseCase
import java.math.BigDecimal

class PriceListViewModel(
    private val searchPriceListItemsAsDataSourceUseCase: SearchPriceListItemsUseCase,
    private val preferences: AuthPreferences,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getProductsInPriceListUseCase: GetProductsInPriceListByBarcodeUseCase,
    isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase,
    private val savePriceListItemUseCase: SavePriceListItemUseCase,
    private val getCurrentUserOutletUseCase: GetCurrentUserOutletUseCase,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    private val getPriceListItemUseCase: GetPriceListItemByIdUseCase
) : BaseViewModel() {

    /**
     * Holds the barcode search that is running now, so that `searchByBarcodes` can cancel it
     * before starting another; only the most recent scan's lookup can emit.
     */
    private var searchJob: Job? = null

    /**
     * Carries every outcome the view must act on: print labels, search text to set, and error or
     * info messages.
     */
    private val mutableEvents = SingleLiveEvent<ViewEvent>()
    val events: LiveData<ViewEvent> = mutableEvents

    /**
     * A null or empty field means no filter on that field, because `items` turns empty strings
     * into null before querying.
     */
    data class Search(
        val code: String? = null,
        val name: String? = null
    )

    /**
     * Starts as an empty `Search` rather than null, so the input collectors' `copy` calls always
     * produce a value.
     */
    private val searchState = MutableLiveData(Search())

    /**
     * Each new `Search` value drops the previous paged source and builds a new one. For example,
     * Search(code = "123", name = "") queries with code "123" passed into two parameter slots and
     * name null.
     */
    val items: LiveData<PagedList<BaseContentItem<RowType>>> = searchState.switchMap { searchText ->
        liveData {
            val code = searchText.code?.takeIf { it.isNotEmpty() }
            val priceLists = preferences.priceListId
            val name = searchText.name?.takeIf { it.isNotEmpty() }
            val searchResult = searchPriceListItemsAsDataSourceUseCase.execute(
                SearchPriceListItemsUseCase.Param(priceLists, code, code, name)
            )
            // Each row's favorite and print callbacks capture that row's detail; item clicks are
            // ignored.
            val factory = searchResult.map<BaseContentItem<RowType>> { detail ->
                PriceListItemItem(
                    priceListItemDetail = detail,
                    onFavoriteListener = { isFav ->
                        onFavoriteChanged(isFav, detail.priceListItem.id)
                    },
                    onPrintClicked = { onPrintClicked(detail) },
                    onItemClicked = { }
                )
            }
            // Loads 100 rows at first, then 50 per page, fetching the next page when within 50
            // rows of the end. With placeholders off, the list size equals the loaded rows.
            val pagedListConfig = PagedList.Config.Builder()
                .setPageSize(50)
                .setPrefetchDistance(50)
                .setInitialLoadSizeHint(100)
                .setEnablePlaceholders(false)
                .build()
            val pagedList = LivePagedListBuilder(factory, pagedListConfig).build()
            emitSource(pagedList)
        }
    }

    /**
     * Exposes the sale-enabled flow as LiveData, so it is collected only while the view observes
     * it.
     */
    val isSaleEnabled = isSaleEnabledAsFlowUseCase.invoke(Unit).asLiveData()

    /**
     * Reloads the stored item by id instead of reusing the row's detail, then saves a copy with
     * only `isFavorites` changed as an UPDATE change. That change is tagged with the outlet
     * identification number and device number. A missing outlet, device number or item throws its
     * own `BaseError`, which `onError` logs and shows as a message.
     */
    private fun onFavoriteChanged(isFav: Boolean, priceListItemId: String) {
        launchSafe(
            block = {
                val outlet =
                    getCurrentUserOutletUseCase.execute(Unit) ?: throw BaseError.OutletNotFound
                val deviceNumber =
                    getCurrentDeviceNumberUseCase.execute(Unit) ?: throw BaseError.DeviceNumberNotFound
                val priceListItem = getPriceListItemUseCase.execute(
                    GetPriceListItemByIdUseCase.Param(priceListItemId = priceListItemId)
                ) ?: throw BaseError.PriceListItemNotFound
                val updatedItem = priceListItem.copy(isFavorites = isFav)
                savePriceListItemUseCase.execute(
                    SavePriceListItemUseCase.Param(
                        priceListItem = updatedItem,
                        outletIdentificationNumber = outlet.identificationNumber,
                        deviceNumber = deviceNumber,
                        synchronizationType = ChangeType.UPDATE
                    )
                )
            },
            onError = {
                Log.logThrowableWithMessage(it, "Could not change favorites")
                mutableEvents.value =
                    ViewEvent.ShowErrorMessage(it.toErrorMessage(R.string.error_change_favorites))
            }
        )
    }

    /**
     * Builds a label from the row's catalog data. Missing barcode, short code, name or measure
     * become empty strings. Stock is the amount held in the warehouse saved in preferences, or
     * zero if that warehouse has no entry. The printed price is the price-list item's amount.
     * Without a current user organization the call fails and an error message is emitted instead.
     */
    private fun onPrintClicked(item: PriceListItemDetail) {
        launchSafe(
            block = {
                val organization =
                    getCurrentUserUseCase.execute(Unit)?.organization ?: throw AuthError.OrganizationNotFound
                val warehouseItem = item.catalogProductDetail
                val barcode = warehouseItem?.barcodes?.firstOrNull()?.code ?: ""
                val shortCode = warehouseItem?.catalogProduct?.shortCode ?: ""
                val displayName = warehouseItem?.catalogProduct?.displayName ?: ""
                val amount = warehouseItem?.warehouseItems?.firstOrNull {
                    // The warehouse id is read from preferences on each comparison, so it reflects
                    // the current setting at print time.
                    it.warehouseId == preferences.warehouseId
                }?.amount ?: BigDecimal.ZERO
                val dimension = warehouseItem?.measure?.displayName ?: ""
                val amountToPrint = item.priceListItem.amount
                mutableEvents.value = ViewEvent.Print(
                    ProductLabel(
                        barcode,
                        displayName,
                        shortCode,
                        amount,
                        dimension,
                        amountToPrint,
                        organization.name
                    )
                )
            },
            onError = { error ->
                Log.logThrowableWithMessage(error, "Could not print items")
                mutableEvents.value =
                    ViewEvent.ShowErrorMessage(error.toErrorMessage(R.string.could_not_print))
            }
        )
    }

    /**
     * Tries barcodes in the set's iteration order and stops at the first with products. For {"A",
     * "B"}, where only "B" matches, the search text becomes "B". An empty set yields "".
     */
    fun searchByBarcodes(barcodes: Set<String>) {
        searchJob?.cancel()
        searchJob = launchSafe(
            block = {
                var barcodeUsed = false
                for (barcode in barcodes) {
                    val products = getProductsInPriceListUseCase.execute(
                        GetProductsInPriceListByBarcodeUseCase.Param(
                            priceListId = preferences.priceListId,
                            barcode = barcode
                        )
                    )
                    if (products.isNotEmpty()) {
                        mutableEvents.value = ViewEvent.SetSearchText(barcode)
                        barcodeUsed = true
                        break
                    }
                }
                if (!barcodeUsed) {
                    // When no barcode matched, the text is still set, using barcodes.firstOrNull() or an
                    // empty string when that is null.
                    mutableEvents.value = ViewEvent.SetSearchText(barcodes.firstOrNull() ?: "")
                }
            },
            onError = {
                Log.logThrowableWithMessage(it, "Could not search by barcode")
                mutableEvents.value = ViewEvent.ShowMessage(R.string.could_not_execute_search)
            }
        )
    }

    /**
     * With `replay = 1` and `DROP_OLDEST`, `tryEmit` never fails for lack of buffer space; when
     * text arrives faster than it is collected, the oldest is dropped and the newest kept.
     */
    private val codeInput = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val nameInput = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Text must stay unchanged for 300 ms before it reaches `searchState`, and a repeat of the
     * last applied value is skipped. Code and name update separately, each keeping the other field
     * as it was.
     */
    init {
        launch {
            codeInput
                .debounce(300)
                .distinctUntilChanged()
                .collectLatest { code ->
                    val searchText = searchState.value
                    searchState.value = searchText?.copy(code = code)
                }
        }
        launch {
            nameInput
                .debounce(300)
                .distinctUntilChanged()
                .collectLatest { name ->
                    val searchText = searchState.value
                    searchState.value = searchText?.copy(name = name)
                }
        }
    }

    fun onCodeInputChanged(text: String) {
        // Trimming makes whitespace-only input empty, which the search then treats as no code
        // filter.
        codeInput.tryEmit(text.trim().toString())
    }

    fun onNameInputChanged(text: String) {
        // Name text is trimmed the same way; a blank name removes the name filter.
        nameInput.tryEmit(text.trim().toString())
    }
}
