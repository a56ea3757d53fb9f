/*
 * Backs the screen where a user builds or edits an inventory count: it keeps a working list of
 * counted product rows, lets rows be added, changed or removed, and saves them with computed
 * totals. The private items list is the one mutable source; every edit changes it and then pushes
 * it into _items, from which itemsLiveData builds row models with plus, minus and tap callbacks,
 * and totalLiveData sums fact and accounting values. In edit mode the init block first loads the
 * stored rows and the inventory record. Saving writes the list and then checkInventoryOperations
 * sends the user to a posting screen, a write-off screen or a refresh, all through the single-shot
 * event stream.
 */
package inventory.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.data.ErrorMessage
import app.inventory.GetInventoryItemDetailsUseCase
import app.inventory.GetInventoryUseCase
import app.inventory.SaveInventoryUseCase
import app.list.item.InventoryItemItem
import app.log.Log
import app.posting.domain.IsShouldMakePostingUseCase
import app.util.DeviceIdGenerator
import app.util.UserPreferences
import app.util.orZeroScaled
import app.util.toErrorMessage
import app.writeoff5.IsShouldMakeWriteOffUseCase
import catalog.product2.ListCatalogProductDetailsUseCase
import facts.domain.GetFactsAverageByProductIdUseCase
import inventory.pdf.Inventory
import java.math.BigDecimal
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.common.model.CatalogItemType
import kz.soldanor.trinity.inventory.model.InventoryTotal
import kz.soldanor.trinity.inventoryitem.model.InventoryItem
import kz.soldanor.trinity.inventoryitem.model.InventoryItemDetail
import kz.soldanor.trinity.product.model.CatalogProductDetail
import pricelist.usecase.GetPriceList
import sale.IsSaleEnabledAsFlowUseCase
import warehouse.usecase.GetWarehouseUseCase

/**
 * inventoryId is passed to every load, save and operation check; isEditMode is read only by the
 * init block.
 */
class InventoryCreateViewModel(
    private val inventoryId: String,
    isEditMode: Boolean,
    private val preferences: UserPreferences,
    private val getFactsAverageByProductIdUseCase: GetFactsAverageByProductIdUseCase,
    private val saveInventoryUseCase: SaveInventoryUseCase,
    private val getProductsInWarehouseUseCase: ListCatalogProductDetailsUseCase,
    private val getInventoryItemDetailsUseCase: GetInventoryItemDetailsUseCase,
    private val isShouldMakePostingUseCase: IsShouldMakePostingUseCase,
    private val isShouldMakeWriteOffUseCase: IsShouldMakeWriteOffUseCase,
    private val getInventoryUseCase: GetInventoryUseCase,
    isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase,
    private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase,
    private val getCurrentOrganizationPriceListUseCase: GetPriceList,
) : BaseViewModel() {

    /**
     * Null until setSearchText is first called; confirmSave passes it as the last field of the
     * save parameters.
     */
    private var searchText: String? = null
    /**
     * Rows in display order, with newly added products placed at index 0; each mutation edits this
     * list and then republishes it.
     */
    private val items = mutableListOf<InventoryItemDetail>()
    /**
     * Product ids whose addProduct coroutine has been started and whose finish step has not yet
     * run. It is a concurrent key set, so add returns false when the id is already present, which
     * addProduct uses as its duplicate test.
     */
    private val pendingProductIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private val events = SingleLiveEvent<UiEvent>()
    val event: LiveData<UiEvent> = events
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * After the first publish this holds the items instance itself, so assigning the same list
     * again still notifies observers because LiveData dispatches every value set.
     */
    private val _items = MutableLiveData<List<InventoryItemDetail>>(emptyList())
    /**
     * Each publish rebuilds every row model, so the plus, minus and tap callbacks always capture
     * the current row detail.
     */
    val itemsLiveData: LiveData<List<InventoryItemItem>> = _items.map { inventoryItems ->
        inventoryItems.map {
            InventoryItemItem(
                inventoryItemDetail = it,
                isVisibleButtons = true,
                onPlusListener = {
                    val index = items.indexOfFirst { item -> item.inventoryItem.catalogProductId == it.inventoryItem.catalogProductId }
                    if (index != -1) {
                        val itemToEdit = items[index]
                        // The fact total is recomputed from the average price, e.g. countFact 2
                        // and averagePrice 150 become countFact 3 and totalFact 450.
                        val newCountFact = itemToEdit.inventoryItem.countFact.add(BigDecimal.ONE)
                        val countAccounting = itemToEdit.inventoryItem.countAccounting
                        val newTotalFact = newCountFact.multiply(itemToEdit.inventoryItem.averagePrice)

                        items[index] = itemToEdit.copy(
                            inventoryItem = itemToEdit.inventoryItem.copy(
                                countFact = newCountFact,
                                totalFact = newTotalFact
                            )
                        )
                        _items.value = items
                    }
                },
                onMinusListener = {
                    val index = items.indexOfFirst { item -> item.inventoryItem.catalogProductId == it.inventoryItem.catalogProductId }
                    if (index != -1) {
                        val product = items[index]

                        // Only a count strictly above one is decremented; a count of 1, or a
                        // fractional one such as 0.5, removes the row instead of going to zero or
                        // below.
                        if (product.inventoryItem.countFact > BigDecimal.ONE) {
                            val newCountFact = product.inventoryItem.countFact.subtract(BigDecimal.ONE)
                            val newTotalFact = newCountFact.multiply(product.inventoryItem.averagePrice)
                            items[index] =
                                product.copy(
                                    inventoryItem = product.inventoryItem.copy(
                                        countFact = newCountFact,
                                        totalFact = newTotalFact
                                    )
                                )
                        } else {
                            items.removeAt(index)
                            _items.value = items
                        }
                        _items.value = items
                    }
                },
                onItemListener = {
                    events.postValue(UiEvent.ShowEditDialog(it))
                }
            )
        }
    }

    /**
     * Totals are recomputed on every publish of _items, e.g. fact 450 and accounting 300 give a
     * deviation of 150; an empty list gives zeros for all three.
     */
    val totalLiveData: LiveData<InventoryTotal> = _items.switchMap {
        liveData {
            val totalFact =
                it.fold(BigDecimal.ZERO) { acc: BigDecimal, curr: InventoryItemDetail -> acc + curr.inventoryItem.totalFact }
            val totalAccounting = it.fold(BigDecimal.ZERO)
            { acc: BigDecimal, curr: InventoryItemDetail -> acc + curr.inventoryItem.totalAccounting }

            emit(
                InventoryTotal(
                    fact = totalFact,
                    accounting = totalAccounting,
                    deviation = totalFact - totalAccounting
                )
            )
        }
    }

    /**
     * Converts the sale-enabled flow into LiveData so the screen can observe it alongside the
     * other values.
     */
    val isSaleEnabled: LiveData<Boolean> = isSaleEnabledAsFlowUseCase(Unit).asLiveData()

    /**
     * Holds the inventory record loaded in edit mode; outside edit mode it never gets a value, so
     * the reason read by checkPostingAvailability is null.
     */
    private val searchField = MutableLiveData<Inventory>()

    init {
        // Rows are appended to items and published before the inventory record is fetched, so if
        // the second call fails the rows stay loaded while the error message is still posted.
        if (isEditMode) {
            launchSafe(
                block = {
                    items.addAll(
                        getInventoryItemDetailsUseCase(
                            GetInventoryItemDetailsUseCase.Param(
                                inventoryId
                            )
                        )
                    )

                    _items.postValue(items)

                    val inventoriesData = getInventoryUseCase(GetInventoryUseCase.Param(inventoryId))

                    searchField.postValue(inventoriesData)
                },
                onError = {
                    Log.logThrowableWithMessage(it, "Can't get inventory items")
                    events.postValue(UiEvent.ShowErrorMessage(ErrorMessage(R.string.could_not_get_products)))
                }
            )
        }
    }

    /**
     * Adds one product as a new row, counted as one unit and valued at the product's facts average
     * price. The duplicate check runs synchronously before any coroutine is launched.
     */
    fun addProduct(product: CatalogProductDetail) {
        val productId = product.catalogProduct.id
        // Each product appears at most once, and increment, decrement, update and remove all find
        // a row by catalogProductId. The check reads the list and the adds still in progress at
        // call time.
        val isAlreadyAdded = items.any { item ->
            item.inventoryItem.catalogProductId == productId
        } || !pendingProductIds.add(productId)
        // A duplicate shows a message with the product's display name and starts no work.
        if (isAlreadyAdded) {
            events.postValue(
                UiEvent.ShowMessage(
                    R.string.product_already_added,
                    listOf(product.catalogProduct.displayName)
                )
            )
            return
        }
        // Warehouse and price list must both exist; a missing one throws into onError, and the row
        // is not added. Worked example: balance 5 and average price 100 give totalAccounting 500
        // and totalFact 100. In every case finish removes the id from pendingProductIds.
        launchSafe(
            block = {
                val currentWarehouse = getCurrentUserWarehouseUseCase(Unit)
                    ?: throw BaseError.WarehouseNotFound

                val currentPriceList = getCurrentOrganizationPriceListUseCase(Unit)
                    ?: throw BaseError.PriceListNotFound

                // The counted quantity starts at one, the accounting quantity is the warehouse balance
                val countFact = BigDecimal.ONE

                val countAccounting =
                    product.warehouseItems.find {
                        // The accounting count is the balance at the current warehouse only,
                        // falling back through orZeroScaled when the product has no entry there.
                        it.warehouseId == currentWarehouse.id
                    }?.amount.orZeroScaled()

                val factsAveragePrice =
                    getFactsAverageByProductIdUseCase(GetFactsAverageByProductIdUseCase.Params(productId))

                val price = product.priceListItems.find {
                    // The list price comes from the current organization's price list; it is
                    // stored but not used in the totals.
                    it.priceListId == currentPriceList.id
                }?.amount.orZeroScaled()

                val inventoryItem = InventoryItem(
                    id = DeviceIdGenerator.generateUuid(),
                    catalogProductId = productId,
                    createDate = Date(),
                    averagePrice = factsAveragePrice,
                    countAccounting = countAccounting,
                    countFact = countFact,
                    price = price,
                    totalAccounting = countAccounting * factsAveragePrice,
                    totalFact = countFact * factsAveragePrice,
                    countInMoment = countAccounting
                )

                items.add(0, InventoryItemDetail(inventoryItem, product))
                _items.postValue(items)
            },
            onError = {
                Log.logThrowableWithMessage(it, "Can't add product")
                events.postValue(UiEvent.ShowErrorMessage(ErrorMessage(R.string.could_not_add_product)))
            },
            finish = { pendingProductIds.remove(productId) }
        )
    }

    /**
     * Posting is checked before write-off, so when both use cases return true only the posting
     * screen is shown.
     */
    fun checkInventoryOperations() {
        launchSafe(
            block = {
                if (isShouldMakePostingUseCase(IsShouldMakePostingUseCase.Param(inventoryId))) {
                    // Sums only rows counted above their accounting quantity, e.g. fact 3 and
                    // accounting 1 at average 100 add 200.
                    val totalPostingAmount = items
                        .filter { item -> (item.inventoryItem.countFact > item.inventoryItem.countAccounting) }
                        .fold(BigDecimal.ZERO) { acc, current -> acc + (current.inventoryItem.totalFact - current.inventoryItem.totalAccounting) }
                    events.postValue(UiEvent.ShowPostingScreen(inventoryId, totalPostingAmount))
                } else if (isShouldMakeWriteOffUseCase(IsShouldMakeWriteOffUseCase.Param(inventoryId))) {
                    // Sums only rows counted below their accounting quantity, each adding
                    // totalAccounting minus totalFact as a positive amount.
                    val totalWriteOffAmount = items
                        .filter { item -> (item.inventoryItem.countAccounting > item.inventoryItem.countFact) }
                        .fold(BigDecimal.ZERO) { acc, current -> acc + (current.inventoryItem.totalAccounting - current.inventoryItem.totalFact) }
                    events.postValue(UiEvent.ShowWriteOffScreen(inventoryId, totalWriteOffAmount))
                } else {
                    // Neither operation is needed, so the screen is just told to refresh.
                    events.postValue(UiEvent.Refresh)
                }
            },
            onError = {
                Log.logThrowableWithMessage(it, "Can't check operations")
            }
        )
    }

    /**
     * Empties the shared list in place, so observers receive the same, now empty, instance.
     */
    fun clearItems() {
        items.clear()
        _items.value = items
    }

    /**
     * The total is taken from totalLiveData's latest value, with zeros when it has none yet. The
     * operation check runs only after a successful save, and the loading flag is cleared in
     * finish.
     */
    fun confirmSave() {
        launchSafe(
            start = { this._isLoading.value = true },
            block = {
                val total = totalLiveData.value
                    ?: InventoryTotal(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO)
                val param = SaveInventoryUseCase.Param(inventoryId, items, total, searchText)
                saveInventoryUseCase(param)
                events.postValue(UiEvent.ShowMessage(R.string.saved))
                checkInventoryOperations()
            },
            onError = {
                Log.logThrowableWithMessage(it, "Can't save inventory")
                events.postValue(UiEvent.ShowErrorMessage(it.toErrorMessage(R.string.error_try_again)))
            },
            finish = { this._isLoading.value = false }
        )
    }

    /**
     * Replaces the row's average price with the given price and recomputes the fact total, e.g.
     * count 4 at price 25 gives totalFact 100; the accounting fields are untouched and an unknown
     * id is ignored.
     */
    fun updateItem(productId: String, countFact: BigDecimal, price: BigDecimal) {
        val index = items.indexOfFirst { item ->
            item.inventoryItem.catalogProductId == productId
        }
        if (index != -1) {
            val currentItem = items[index]
            items[index] = currentItem.copy(
                inventoryItem = currentItem.inventoryItem.copy(
                    averagePrice = price,
                    countFact = countFact,
                    totalFact = countFact * price
                )
            )
            _items.value = items
        }

    }

    /**
     * Filling from the warehouse balance is allowed only on an empty list, so existing rows are
     * never mixed with the warehouse's product set.
     */
    fun initByWarehouseBalance() {
        if (items.isNotEmpty()) {
            events.postValue(UiEvent.ShowErrorMessage(ErrorMessage(R.string.invent_not_empty_product)))
        } else {
            launchSafe(
                start = { _isLoading.value = true },
                block = {
                    val productsInWarehouse = getProductsInWarehouseUseCase(
                        ListCatalogProductDetailsUseCase.Param(
                            warehouseId = preferences.warehouseId,
                            type = CatalogItemType.PRODUCT,
                            isFavorite = null
                        )
                    )
                    productsInWarehouse.forEach {
                        // Each product goes through addProduct, so its duplicate check applies and
                        // each call starts its own launchSafe; rows appear as those calls
                        // complete, not in one publish.
                        addProduct(it)
                    }
                },
                onError = {
                    Log.logThrowableWithMessage(it, "Can't init warehouse balance")
                    events.postValue(UiEvent.ShowErrorMessage(it.toErrorMessage(R.string.error_try_again)))
                },
                finish = { _isLoading.value = false }
            )
        }
    }

    /**
     * Storing the text also hides the loading indicator, which checkPostingAvailability shows when
     * the record has no reason.
     */
    fun setSearchText(value: String) {
        searchText = value
        events.postValue(UiEvent.HideLoading)
    }

    /**
     * Removes the first row matching the product id; an unknown id changes nothing and publishes
     * nothing.
     */
    fun removeProduct(productId: String) {
        val index = items.indexOfFirst { item -> item.inventoryItem.catalogProductId == productId }
        if (index != -1) {
            items.removeAt(index)
            _items.value = items
        }
    }

    /**
     * The checks run in order: an empty list is reported first, then any row without an average
     * price, and only then is the inventory's reason inspected.
     */
    fun checkPostingAvailability() {
        val itemsListIsEmpty = items.isEmpty()
        val anyItemInListHasNotAveragePrice = items.any { it.inventoryItem.averagePrice == null }

        when {
            itemsListIsEmpty -> events.postValue(UiEvent.ShowErrorMessage(ErrorMessage(R.string.invent_empty_product_operation)))
            anyItemInListHasNotAveragePrice -> events.postValue(UiEvent.ShowErrorMessage(ErrorMessage(R.string.average_price_not_exist)))
            else -> {
                // A null or empty reason posts ShowLoading, otherwise HideLoading.
                val reason: String? = searchField.value?.reason

                events.postValue(
                    if (reason.isNullOrEmpty()) {
                        UiEvent.ShowLoading
                    } else {
                        UiEvent.HideLoading
                    }
                )
            }
        }
    }

}
