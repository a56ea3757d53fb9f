/*
 * Loads an inventory and its posting item details by inventoryId, and exposes them with their
 * summed amount and a sale flag. save then stores those items as a posting, reporting progress
 * through saving and the outcome through state.
 */
package posting3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import kz.soldanor.trinity.R
import app.inventory.GetInventoryUseCase
import app.list.item.PostingItemDetailItem
import app.log.Log
import app.posting.domain.SavePostingUseCase
import app.postingitem.domain.GetPostingItemDetailsFromInventoryUseCase
import app.util.toErrorMessage
import sale.IsSaleEnabledAsFlowUseCase

class PostingCreateViewModel(
    private val inventoryId: String,
    private val getInventoryUseCase: GetInventoryUseCase,
    private val getPostingItemDetailsFromInventoryUseCase: GetPostingItemDetailsFromInventoryUseCase,
    private val savePostingUseCase: SavePostingUseCase,
    isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase,
) : BaseViewModel() {
    /**
     * Carries the outcome of save: Close on success, or ShowErrorMessage on failure.
     */
    private val mutableState = SingleLiveEvent<PostingEffect>()
    val state: LiveData<PostingEffect> = mutableState

    private val mutableSaving = MutableLiveData(false)
    val saving: LiveData<Boolean> = mutableSaving

    /**
     * The liveData builder runs the use case once it is observed and emits its result unchanged.
     */
    val inventory = liveData { emit(getInventoryUseCase.execute(GetInventoryUseCase.Param(inventoryId))) }

    val items = liveData {
        // Each loaded detail is wrapped in a PostingItemDetailItem, so total and save reach the
        // raw value through postingItemDetail.
        val items = getPostingItemDetailsFromInventoryUseCase.execute(GetPostingItemDetailsFromInventoryUseCase.Param(inventoryId))
        emit(items.map { PostingItemDetailItem(it) })
    }

    /**
     * Recomputed whenever items emits; amounts 2 and 3 give 5.
     */
    val total = items.map { it.sumOf { itemDetail -> itemDetail.postingItemDetail.amount } }

    /**
     * Follows the flow while observed, so the flag updates whenever the flow emits.
     */
    val saleEnabled: LiveData<Boolean> = isSaleEnabledAsFlowUseCase.execute(Unit)
        .asLiveData()

    fun save() {
        launchSafe(
            {
                mutableSaving.value = true
            },
            {
                // Reads whatever items last emitted; if it has not emitted yet, an empty list is
                // saved.
                val itemDetails = items.value?.map(PostingItemDetailItem::postingItemDetail) ?: emptyList()
                savePostingUseCase.execute(SavePostingUseCase.Param(inventoryId, itemDetails))
                mutableState.postValue(PostingEffect.Close)
            },
            {
                // Logs the failure, then reports it as a message built from the throwable, with
                // error_try_again passed in.
                Log.logThrowableWithMessage(it, "Can't save posting")
                mutableState.postValue(PostingEffect.ShowErrorMessage(it.toErrorMessage(R.string.error_try_again)))
            },
            {
                mutableSaving.value = false
            }
        )
    }
}
