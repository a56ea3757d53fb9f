/*
 * Holds the in-memory list of products entered as an initial balance and saves it. items is the
 * working list, and every change to it is followed by setting mutableItems. That drives
 * itemDetails, the rows with plus, minus and edit callbacks, and from those, total. addProduct
 * inserts new products, updateItem replaces an edited one, and save hands the whole list to
 * SaveInitialBalanceUseCase while saving shows progress. One-off messages, edit requests and back
 * navigation go out through events.
 */
package initialbalance.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import java.math.BigDecimal
import kz.soldanor.trinity.R
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.list.item.InitialBalanceItemItem
import app.log.Log
import app.util.AppPreferences
import app.util.DeviceIdGenerator
import kz.soldanor.trinity.common.model.BaseError
import initialbalance.SaveInitialBalanceUseCase
import kz.soldanor.trinity.initialbalance.model.InitialBalanceItem
import kz.soldanor.trinity.initialbalance.model.InitialBalanceItemDetail
import kz.soldanor.trinity.product.model.CatalogProductDetail
import sale.IsSaleEnabledAsFlowUseCase

internal class InitialBalanceViewModel(
    private val preferences: AppPreferences,
    private val saveInitialBalanceUseCase: SaveInitialBalanceUseCase,
    isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase,
) : BaseViewModel() {

    private val mutableEvents = SingleLiveEvent<ScreenEvent>()
    val events: LiveData<ScreenEvent> = mutableEvents

    /**
     * This is the only source of the rows, and mutableItems is given this same list instance after
     * each change.
     */
    private val items = mutableListOf<InitialBalanceItemDetail>()
    private val mutableItems = MutableLiveData<List<InitialBalanceItemDetail>>(emptyList())

    /**
     * Rebuilt each time mutableItems is set. Each row's callbacks close over that row's item but
     * act on the current items list, and the edit callback sends the item as it was when the row
     * was mapped.
     */
    val itemDetails: LiveData<List<InitialBalanceItemItem>> = mutableItems.map { items ->
        items.map { item ->
            InitialBalanceItemItem(
                initialBalanceItemDetail = item,
                plusListener = {
                    val index = this.items.indexOfFirst {
                        // Finds the row again by catalogProductId, because the list may have
                        // changed since this row was built, for example after an insert at index
                        // 0.
                        it.initialBalanceItem.catalogProductId == item.initialBalanceItem.catalogProductId
                    }
                    if (index != -1) {
                        val itemDetail = this.items[index]
                        this.items[index] = itemDetail.copy(
                            initialBalanceItem = itemDetail.initialBalanceItem.copy(
                                count = itemDetail.initialBalanceItem.count.plus(BigDecimal.ONE)
                            )
                        )
                        mutableItems.value = this.items
                    }
                },
                minusListener = {
                    val index = this.items.indexOfFirst {
                        it.initialBalanceItem.catalogProductId == item.initialBalanceItem.catalogProductId
                    }
                    if (index != -1) {
                        val itemDetail = this.items[index]
                        // A count above one drops by one; otherwise the row is removed. So 3
                        // becomes 2 and 1.5 becomes 0.5, while 1 or 0.5 removes the product.
                        if (itemDetail.initialBalanceItem.count > BigDecimal.ONE) {
                            this.items[index] = itemDetail.copy(
                                initialBalanceItem = itemDetail.initialBalanceItem.copy(
                                    count = itemDetail.initialBalanceItem.count.minus(BigDecimal.ONE)
                                )
                            )
                        } else {
                            this.items.removeAt(index)
                        }
                        mutableItems.value = this.items
                    }
                },
                onItemListener = {
                    mutableEvents.postValue(ScreenEvent.ShowEditScreen(item))
                },
            )
        }
    }

    /**
     * Sums each row's amount starting from zero, so an empty list gives 0.
     */
    val total: LiveData<BigDecimal> = itemDetails.map { items ->
        items.fold(BigDecimal.ZERO) { acc, item -> acc.plus(item.initialBalanceItemDetail.initialBalanceItem.amount) }
    }

    private val mutableSaving = MutableLiveData(false)
    val saving: LiveData<Boolean> = mutableSaving

    val saleEnabled = isSaleEnabledAsFlowUseCase.execute(Unit).asLiveData()

    fun addProduct(product: CatalogProductDetail) {
        // A product may appear only once; adding it a second time just shows a message with its
        // display name.
        if (items.none { it.initialBalanceItem.catalogProductId == product.catalogProduct.id }) {
            // New products go to the top with count 1. The sale price comes from the price list
            // matching preferences.priceListId, or is zero when none matches.
            items.add(
                0,
                InitialBalanceItemDetail(
                    InitialBalanceItem(
                        id = DeviceIdGenerator.generateUuid(),
                        catalogProductId = product.catalogProduct.id,
                        count = BigDecimal.ONE,
                        salePrice = product.priceListItems.find { it.priceListId == preferences.priceListId }?.amount ?: BigDecimal.ZERO,
                        isSaveSalePrice = true
                    ),
                    product
                )
            )
            // postValue delivers later on the main thread, unlike the other updates, which set the
            // value directly.
            mutableItems.postValue(items)
        } else {
            mutableEvents.postValue(ScreenEvent.ShowMessage(R.string.product_already_added, listOf(product.catalogProduct.displayName)))
        }
    }

    fun updateItem(initialBalanceItem: InitialBalanceItem) {
        // Matches by the item's own id, so the edited item must keep the id it was created with.
        val index = items.indexOfFirst { it.initialBalanceItem.id == initialBalanceItem.id }
        if (index != -1) {
            items[index] = items[index].copy(initialBalanceItem = initialBalanceItem)
            mutableItems.value = items
        }
    }

    fun save() {
        // An empty list is never passed to the use case.
        if (items.isEmpty()) {
            mutableEvents.value = ScreenEvent.ShowMessage(R.string.empty_list)
            return
        }
        // saving is true from start until finish. On success the screen goes back; on failure the
        // error is logged, a BaseError supplies its own message resource with error_try_again as
        // fallback, and any other throwable uses error_try_again.
        launchSafe(
            start = {
                mutableSaving.value = true
            },
            block = {
                saveInitialBalanceUseCase.execute(SaveInitialBalanceUseCase.Param(items))
                mutableEvents.postValue(ScreenEvent.BackPressed)
            },
            onError = {
                Log.logThrowableWithMessage(it, "Could not save initial balance")
                mutableEvents.postValue(
                    ScreenEvent.ShowMessage(
                        if (it is BaseError) it.getErrorMessage(R.string.error_try_again).resId else R.string.error_try_again
                    )
                )
            },
            finish = {
                mutableSaving.value = false
            }
        )
    }
}
