/*
 * Backs an inventory detail screen by loading the inventory header when it is observed and loading
 * the item details once at construction, then deriving display rows and fact/accounting totals
 * from that item list. Three user-triggered operations look up the related posting, look up the
 * related write-off, or export a PDF to a Uri. Each passes start, block, onError and finish
 * callbacks to launchSafe: loading is set to true, the work runs, and the outcome is sent as an
 * action. The only shared mutable state is the items list and the LiveData that mirrors it.
 */
package inventory.product

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.data.ErrorMessage
import app.inventory.GetInventoryForPdfUseCase
import app.inventory.GetInventoryItemDetailsUseCase
import app.inventory.GetInventoryUseCase
import app.inventory.InventoryPdfExporter
import app.language.AppLanguage
import app.list.item.InventoryItemItem
import app.log.Log.logThrowableWithMessage
import app.posting.domain.GetPostingByInventoryIdUseCase
import app.util.toErrorMessage
import app.writeoff5.WriteOffByInventoryUseCase
import inventory.pdf.Inventory
import inventory.product.InventoryProductAction.ShowMessage
import inventory.product.InventoryProductAction.ShowRelatedPosting
import inventory.product.InventoryProductAction.ShowRelatedWriteOff
import java.math.BigDecimal
import kz.soldanor.trinity.R
import kz.soldanor.trinity.inventory.model.InventoryTotal
import kz.soldanor.trinity.inventoryitem.model.InventoryItemDetail
import sale.IsSaleEnabledAsFlowUseCase

class InventoryProductViewModel(
    private val inventoryId: String,
    private val getInventoryUseCase: GetInventoryUseCase,
    private val getInventoryItemDetailsUseCase: GetInventoryItemDetailsUseCase,
    private val generateInventoryPdfUseCase: InventoryPdfExporter,
    private val getInventoryForPdfUseCase: GetInventoryForPdfUseCase,
    private val getPostingByInventoryIdUseCase: GetPostingByInventoryIdUseCase,
    private val getWriteOffByInventoryIdUseCase: WriteOffByInventoryUseCase,
    isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase
) : BaseViewModel() {

    /**
     * Written with .value, so these writes must happen on the main thread, whereas _loading is
     * written with postValue from any thread.
     */
    private val _actions = SingleLiveEvent<InventoryProductAction>()
    val actions: LiveData<InventoryProductAction> = _actions

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * The builder calls the use case once it gains an active observer, and it may emit null.
     */
    val inventory: LiveData<Inventory?> = liveData {
        emit(getInventoryUseCase(GetInventoryUseCase.Param(inventoryId)))
    }

    /**
     * mutableItems is given this same list instance, so mutating items later would change the
     * published list without notifying observers.
     */
    private val items: MutableList<InventoryItemDetail> = mutableListOf()
    private val mutableItems = MutableLiveData(emptyList<InventoryItemDetail>())

    val itemRows: LiveData<List<InventoryItemItem>> = mutableItems.map { list ->
        list.map { InventoryItemItem(it, false) }
    }
    /**
     * switchMap recomputes on every new list; for example, facts 10 and 5 against accounting 12
     * and 3 give 15, 15 and a difference of 0, and an empty list gives all zeros.
     */
    val total: LiveData<InventoryTotal> = mutableItems.switchMap { list ->
        liveData {
            val totalFact = list.fold(BigDecimal.ZERO) { accum, value ->
                accum + value.inventoryItem.totalFact
            }
            val totalAccounting = list.fold(BigDecimal.ZERO) { accum, value ->
                accum + value.inventoryItem.totalAccounting
            }
            val difference = totalFact - totalAccounting
            emit(InventoryTotal(totalFact, totalAccounting, difference))
        }
    }
    /**
     * The flow is collected only while this LiveData has active observers.
     */
    val saleEnabled: LiveData<Boolean> = isSaleEnabledAsFlowUseCase(Unit).asLiveData()

    init {
        // If the fetch fails, items stays empty, so the rows are empty and the totals stay zero.
        launchSafe(
            start = {
                _loading.postValue(true)
            },
            block = {
                items.addAll(getInventoryItemDetailsUseCase(GetInventoryItemDetailsUseCase.Param(inventoryId)))
                mutableItems.value = items
            },
            onError = {
                logThrowableWithMessage(it, "Can't get inventory items")
                _actions.value = ShowMessage(ErrorMessage(R.string.could_not_get_products))
            },
            finish = {
                _loading.postValue(false)
            }
        )
    }

    /**
     * Looks up the posting linked to this inventory. A null result or a null id produces a
     * not-found message rather than navigation.
     */
    fun loadItems() {
        launchSafe(
            start = {
                _loading.postValue(true)
            },
            block = {
                val id = getPostingByInventoryIdUseCase(GetPostingByInventoryIdUseCase.Param(inventoryId))?.id
                _actions.value = if (id != null) {
                    ShowRelatedPosting(id)
                } else {
                    ShowMessage(ErrorMessage(R.string.could_not_find_related_posting))
                }
            },
            onError = {
                logThrowableWithMessage(it, "Can't get related posting")
                _actions.value = ShowMessage(it.toErrorMessage(R.string.could_not_get_data))
            },
            finish = {
                _loading.postValue(false)
            }
        )
    }

    /**
     * Mirrors loadItems for write-offs, with its own not-found and log messages.
     */
    fun loadRelatedWriteOff() {
        launchSafe(
            start = {
                _loading.postValue(true)
            },
            block = {
                val id = getWriteOffByInventoryIdUseCase(WriteOffByInventoryUseCase.Param(inventoryId))?.id
                _actions.value = if (id != null) {
                    ShowRelatedWriteOff(id)
                } else {
                    ShowMessage(ErrorMessage(R.string.could_not_find_related_write_off))
                }
            },
            onError = {
                logThrowableWithMessage(it, "Can't get related write off")
                _actions.value = ShowMessage(it.toErrorMessage(R.string.could_not_get_data))
            },
            finish = {
                _loading.postValue(false)
            }
        )
    }

    /**
     * The PDF data is fetched for the chosen language, and then the exporter writes to uri. The
     * save_file message is sent only after the exporter returns, and any throw along the way
     * yields save_file_error instead.
     */
    fun generatePdf(language: AppLanguage, uri: Uri) {
        launchSafe(
            start = {
                _loading.postValue(true)
            },
            block = {
                val data = getInventoryForPdfUseCase(GetInventoryForPdfUseCase.Param(inventoryId, language))
                val params = InventoryPdfExporter.Param(data, language, uri)
                generateInventoryPdfUseCase(params)
                _actions.value = ShowMessage(ErrorMessage(R.string.save_file))
            },
            onError = {
                logThrowableWithMessage(it, "Can't generate pdf")
                _actions.value = ShowMessage(ErrorMessage(R.string.save_file_error))
            },
            finish = {
                _loading.postValue(false)
            }
        )
    }
}
