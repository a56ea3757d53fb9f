/*
 * Loads one inventory and its write-off item details, and exposes them to the screen as LiveData
 * along with their summed amount and the sale-enabled flag. The saving flag blocks a second save
 * while one is running. save() builds the write-off from whatever items are loaded at that moment,
 * then reports the outcome once through state: Dismiss on success, or an error message on failure.
 */
package app.inventory.writeoff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import kz.soldanor.trinity.R
import app.inventory.GetInventoryUseCase
import app.inventory.GetWriteOffItemDetailsFromInventoryUseCase
import app.list.item.WriteOffItemDetailItem
import app.log.Log
import app.util.toErrorMessage
import app.writeoff.SaveWriteOffUseCase
import sale.IsSaleEnabledAsFlowUseCase
import java.math.BigDecimal

class InventoryWriteOffViewModel(
    private val inventoryId: String,
    private val getInventoryUseCase: GetInventoryUseCase,
    private val getWriteOffItemDetailsFromInventoryUseCase: GetWriteOffItemDetailsFromInventoryUseCase,
    private val saveWriteOffUseCase: SaveWriteOffUseCase,
    isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase
) : BaseViewModel() {

    /**
     * Carries Dismiss after a successful save, or ShowErrorMessage when saving fails.
     */
    private val mutableState = SingleLiveEvent<WriteOffEvent>()
    val state: LiveData<WriteOffEvent> = mutableState

    private val mutableSaving = MutableLiveData(false)
    val saving: LiveData<Boolean> = mutableSaving

    val inventory = liveData { emit(getInventoryUseCase(GetInventoryUseCase.Param(inventoryId))) }

    /**
     * Loaded when first observed, and each item is wrapped with its buttons hidden, so this screen
     * only shows the items and never edits them.
     */
    val items: LiveData<List<WriteOffItemDetailItem>> = liveData {
        emit(
            getWriteOffItemDetailsFromInventoryUseCase(GetWriteOffItemDetailsFromInventoryUseCase.Param(inventoryId))
                .map { WriteOffItemDetailItem(it, isVisibleButtons = false) }
        )
    }

    /**
     * Adds up each item's write-off amount starting from zero, so amounts 2.50 and 1.25 give 3.75,
     * and an empty list gives 0.
     */
    val totalAmount: LiveData<BigDecimal> = items.map { items -> items.fold(BigDecimal.ZERO) { acc, e -> acc + e.writeOffItemDetail.writeOffItem.amount } }

    val saleEnabled = isSaleEnabledAsFlowUseCase(Unit).asLiveData()

    fun save(code: String, comment: String) {
        // Ignores a repeated call until the success or error path below sets saving back to false.
        if (mutableSaving.value == true) return
        mutableSaving.value = true
        // If items has not loaded yet, its value is null and an empty list is saved; saving is
        // cleared before the event is sent on both paths, so the screen can act on the event with
        // the flag already reset.
        launchSafe(block = {
            val writeOffItemDetails = items.value?.map { it.writeOffItemDetail } ?: emptyList()

            saveWriteOffUseCase(SaveWriteOffUseCase.Param(code, comment, inventoryId, writeOffItemDetails))
            mutableSaving.value = false
            mutableState.setValue(WriteOffEvent.Dismiss)
        }, onError = {
            mutableSaving.value = false
            Log.logThrowableWithMessage(it, "Can't save write off")
            mutableState.setValue(WriteOffEvent.ShowErrorMessage(it.toErrorMessage(R.string.error_try_again)))
        })
    }
}
