package app.writeoff.purpose

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.data.ErrorMessage
import app.data.TitledValue
import app.log.Log
import app.util.toErrorMessage
import app.writeoff.usecase.WriteOffPurposeLocalGateway
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.writeoffpurpose.model.WriteOffPurpose
import warehouse.usecase.GetWarehouseUseCase

/**
 * Backs the write-off reason dialog: the user picks a write-off purpose and may add a comment.
 * writeoffPurposeName names the purpose selected when the dialog opens; an empty or unknown name
 * leaves the first purpose selected.
 */
class WriteoffPurposeViewModel(
    private val writeoffPurposeName: String,
    private val getWarehouseUseCase: GetWarehouseUseCase,
    private val writeoffPurposeRepository: WriteOffPurposeLocalGateway,
) : BaseViewModel() {

    sealed class Event {
        data class Close(val purposeCode: String, val comment: String) : Event()
        data class ShowError(val errorMessage: ErrorMessage) : Event()
    }

    private val mutableEvents = SingleLiveEvent<Event>()
    val events: LiveData<Event> = mutableEvents

    private val selectedPurpose = MutableLiveData<WriteOffPurpose?>()

    /**
     * Follows the stored purposes, each titled with its localized name.
     */
    val purposes: LiveData<List<TitledValue<WriteOffPurpose>>> = liveData {
        emitSource(
            writeoffPurposeRepository.observeWriteOffPurposes()
                .map { list -> list.map { TitledValue(it, it.displayName) } }
        )
    }

    /**
     * Index of the purpose named writeoffPurposeName in the list, or 0 when there is none.
     */
    fun initialPosition(items: List<TitledValue<WriteOffPurpose>>): Int =
        items.indexOfFirst { it.data.name == writeoffPurposeName }.coerceAtLeast(0)

    fun selectPurpose(item: TitledValue<WriteOffPurpose>?) {
        selectedPurpose.value = item?.data
    }

    /**
     * Closes with the chosen purpose code and the comment. A write-off needs a purpose and the
     * current user's warehouse; without either an error is shown and the dialog stays open.
     */
    fun submit(comment: String) {
        val purpose = selectedPurpose.value
        if (purpose == null) {
            mutableEvents.value = Event.ShowError(ErrorMessage(R.string.writeoff_purpose_empty))
            return
        }
        launchSafe(
            block = {
                getWarehouseUseCase(Unit) ?: throw BaseError.WarehouseNotFound
                mutableEvents.value = Event.Close(purpose.code, comment)
            },
            onError = {
                Log.logThrowableWithMessage(it, "Can't submit write-off purpose")
                mutableEvents.value = Event.ShowError(it.toErrorMessage(R.string.error_try_again))
            }
        )
    }
}
