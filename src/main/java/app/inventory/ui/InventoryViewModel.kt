/*
 * Drives an inventory list screen: it loads the available inventory periods once at start, holds
 * the chosen period, and turns the current warehouse plus that period into a paged list of rows.
 * User actions (creating an inventory, tapping a row, or tapping its write-off or posting link)
 * are checked against permission and status use cases. Each action is answered by posting one
 * InventoryRoute to an event stream for the screen to navigate or show a message. The rows stay
 * unloaded until selectInventory sets a value, because items waits on selectedInventory and that
 * MutableLiveData starts empty.
 */
package app.inventory.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.data.DateRange
import app.data.converter.PageSourceFactory
import kz.soldanor.trinity.R
import kz.soldanor.trinity.inventory.model.InventoryStatus
import app.inventory.ExistsInventoryByStatusUseCase
import app.inventory.GetInventoryDateRangesUseCase
import app.inventory.InventoryPagingUseCase
import app.inventory.InventoryPagingUseCase.Param
import app.inventory.IsInventoryEditAllowedUseCase
import app.inventory.IsInventoryViewAllowedUseCase
import app.inventory.ui.InventoryRoute.ShowCreateInventoryScreen
import app.inventory.ui.InventoryRoute.ShowEditInventoryScreen
import app.inventory.ui.InventoryRoute.ShowMessage
import app.inventory.ui.InventoryRoute.ShowPostingProductScreen
import app.inventory.ui.InventoryRoute.ShowWriteOffScreen
import app.list.item.InventoryItem
import app.recycler.RowType
import app.util.DeviceIdGenerator
import app.warehouse.Warehouse
import warehouse.usecase.GetCurrentUserWarehouseAsFlowUseCase
import content.adapter.BaseContentItem
import app.log.Log.logThrowableWithMessage
import sale.IsSaleEnabledAsFlowUseCase
import inventory.pdf.InventoryDetail
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

class InventoryViewModel(
                         private val getInventoryAsDataSourceUseCase: InventoryPagingUseCase,
                         private val isCanCreateInventoryUseCase: IsInventoryEditAllowedUseCase,
                         private val isCanEditInventoryUseCase: IsInventoryViewAllowedUseCase,
                         private val existsInventoryByStatusUseCase: ExistsInventoryByStatusUseCase,
                         private val getInventoryDateRangesUseCase: GetInventoryDateRangesUseCase,
                         isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase,
                         getCurrentUserWarehouseAsFlowUseCase: GetCurrentUserWarehouseAsFlowUseCase,
) : BaseViewModel() {

    /**
     * All navigation and message requests share this one stream; coroutines and row callbacks
     * write to it with postValue, so they can come from any thread.
     */
    private val mutableEvent = SingleLiveEvent<InventoryRoute>()
    val event: LiveData<InventoryRoute> = mutableEvent

    private val mutableSelectedInventory = MutableLiveData<DateRange>()
    val selectedInventory: LiveData<DateRange> = mutableSelectedInventory

    private val mutableInventories = MutableLiveData<List<DateRange>>()
    /**
     * Observers are not notified again when a list equal to the previous one is posted, so
     * reloading identical periods causes no extra redraw.
     */
    val inventories: LiveData<List<DateRange>> = mutableInventories.distinctUntilChanged()

    // Reloads the paged list whenever the warehouse or the selected period changes.
    val items: LiveData<PagedList<BaseContentItem<RowType>>> =
            getCurrentUserWarehouseAsFlowUseCase
                    .execute(Unit)
                    .asLiveData()
                    .switchMap { warehouse ->
                        selectedInventory.switchMap {
                            // A new liveData block is built for every warehouse or period change,
                            // and switchMap drops the previous inner source, so only the latest
                            // combination's list reaches observers.
                            liveData {
                                loadItems(it, warehouse)
                            }
                        }
                    }

    val saleEnabled: LiveData<Boolean> = isSaleEnabledAsFlowUseCase
            .execute(Unit)
            .asLiveData()

    init {
        // Runs once per ViewModel instance, with loadDateRangesErrorHandler passed as the error
        // handler, so a failed load ends in a logged error and a period message.
        launchSafe(block = ::initialLoadCoroutine, onError = ::loadDateRangesErrorHandler)
    }

    fun create() {
        launchSafe(block = ::createInventoryCoroutine, onError = ::createInventoryErrorHandler)
    }

    /**
     * Null is accepted; loadItems then shows an empty source. As with any LiveData setValue, this
     * must be called on the main thread.
     */
    fun selectInventory(dateRange: DateRange?) {
        mutableSelectedInventory.setValue(dateRange)
    }

    private suspend fun initialLoadCoroutine() {
        // postValue is used because this runs inside a coroutine that need not be on the main
        // thread.
        mutableInventories.postValue(getInventoryDateRangesUseCase.execute(Unit))
    }

    private fun loadDateRangesErrorHandler(it: Throwable) {
        logThrowableWithMessage(it, "Could not get inventory date ranges")
        mutableEvent.postValue(ShowMessage(R.string.could_not_get_period))
    }

    /**
     * The checks run in order and exactly one event is posted: no permission gives a licence
     * message, then an existing NOT_ALIGNED inventory blocks creation, and only when both pass is
     * a fresh UUID generated for the new inventory.
     */
    private suspend fun createInventoryCoroutine() {
        if (!isCanCreateInventoryUseCase.execute(Unit)) {
            mutableEvent.postValue(ShowMessage(R.string.license_not_permission))
        } else {
            mutableEvent.postValue(
                    when {
                        existsInventoryByStatusUseCase.execute(InventoryStatus.NOT_ALIGNED) ->
                            ShowMessage(R.string.invent_list_accounting_not_aligned)
                        else -> ShowCreateInventoryScreen(DeviceIdGenerator.generateUuid())
                    }
            )
        }
    }

    private fun createInventoryErrorHandler(
            it: Throwable) {
        // Only logs; no event is posted, so the user sees nothing when creation fails.
        logThrowableWithMessage(it, "Can't create inventory")
    }

    /**
     * Each row gets three callbacks that close over its own InventoryDetail. A tap checks the use
     * case held in isCanEditInventoryUseCase and either refuses or opens the edit screen with the
     * inventory's id and editable flag. The write-off and posting callbacks post only when the
     * related id is non-null; otherwise the click does nothing.
     */
    private fun inventoryItemMapper(inventoryDetail: InventoryDetail) = InventoryItem(inventoryDetail, onItemListener = {

        mutableEvent.postValue(
                if (!isCanEditInventoryUseCase.execute(Unit)) {
                    ShowMessage(R.string.license_not_permission)
                } else {
                    ShowEditInventoryScreen(inventoryDetail.inventory.id,
                                       inventoryDetail.inventory.isEditable)
                }
        )
    },
                                                                           onWriteOffClickListener = {
                                                                               inventoryDetail
                                                                                       .writeOff
                                                                                       ?.id
                                                                                       ?.also {
                                                                                           mutableEvent.postValue(
                                                                                                   ShowWriteOffScreen(
                                                                                                           inventoryDetail.inventory.id,
                                                                                                           it
                                                                                                               ))
                                                                                       }
                                                                           },
                                                                           onPostingClickListener = {
                                                                               inventoryDetail
                                                                                       .posting
                                                                                       ?.id
                                                                                       ?.also {
                                                                                           mutableEvent.postValue(
                                                                                                   ShowPostingProductScreen(
                                                                                                           it))
                                                                                       }
                                                                           })

    /**
     * Called from inside the liveData block, so it can emit into that block's LiveData.
     */
    private suspend fun LiveDataScope<PagedList<BaseContentItem<RowType>>>.loadItems(
            dateRange: DateRange?,
            warehouse: Warehouse?) {
        // Without both a period and a warehouse an empty source is shown.
        val data = when {
            // A missing period or a missing warehouse gives a default-constructed
            // PageSourceFactory instead of querying the use case.
            dateRange == null -> PageSourceFactory<InventoryDetail>()
            warehouse == null -> PageSourceFactory<InventoryDetail>()
            else -> getInventoryAsDataSourceUseCase.execute(Param(dateRange, warehouse.id))
        }.let {
            // With this config the first load asks for about 100 rows, and a further 50 are
            // fetched once the user scrolls within 50 rows of the loaded end. Placeholders are
            // off, so the list size grows as pages arrive.
            LivePagedListBuilder(it.map<BaseContentItem<RowType>> { inventoryDetail ->
                inventoryItemMapper(inventoryDetail)
            },
                                 PagedList.Config.Builder()
                                         .setPageSize(50)
                                         .setPrefetchDistance(50)
                                         .setInitialLoadSizeHint(100)
                                         .setEnablePlaceholders(false)
                                         .build())
                    .build()
        }
        // emitSource replaces any source this scope emitted before, so the screen observes only
        // the newest paged list.
        emitSource(data)
    }
}
