/*
 * Exposes one sale draft and its lines as LiveData built from flow-based use cases, keyed by the
 * draft id given at construction, and deletes the draft on request. The fragment observes items,
 * saleDraft, progress and events. deleteDraft is the only action, and it reports back through
 * progress and events.
 */
package saledraft

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import kz.soldanor.trinity.R
import app.list.item.SaleDraftItemItem
import app.log.Log
import app.draft.DeleteSaleDraftUseCase
import app.draft.ObserveSaleDraftUseCase
import app.util.toErrorMessage
import sale.draft.SaleDraftItemsUseCase
import sales.SaleDraft

internal class SaleDraftDetailsViewModel(
    private val draftId: String,
    getSaleDraftItemDetailsAsFlowUseCase: SaleDraftItemsUseCase,
    getSaleDraftAsFlowUseCase: ObserveSaleDraftUseCase,
    private val deleteSaleDraftUseCase: DeleteSaleDraftUseCase
) : BaseViewModel() {

    /**
     * Written only by deleteDraft: ShowMessage on failure and Close on success.
     */
    private val mutableEvents = SingleLiveEvent<DraftEvent>()
    val events: LiveData<DraftEvent> = mutableEvents

    private val mutableProgress = MutableLiveData(false)
    val progress: LiveData<Boolean> = mutableProgress

    /**
     * Each emitted list of draft lines is wrapped one-to-one in SaleDraftItemItem for the adapter.
     */
    val items: LiveData<List<SaleDraftItemItem>> =
        getSaleDraftItemDetailsAsFlowUseCase.execute(SaleDraftItemsUseCase.SaleDraftItemsParams(draftId)).asLiveData()
            .map { result ->
                result.map { draft ->
                    SaleDraftItemItem(draft)
                }
            }

    val saleDraft: LiveData<SaleDraft?> =
        getSaleDraftAsFlowUseCase.execute(ObserveSaleDraftUseCase.ObserveSaleDraftParams(draftId)).asLiveData()

    /**
     * start turns progress on before the delete and finish turns it off afterwards. Close is sent
     * only if the delete returns without throwing. Otherwise onError logs the failure and posts a
     * message built from the error, with could_not_delete_draft as the fallback text.
     */
    fun deleteDraft() {
        launchSafe(
            onError = {
                Log.logVerbose("Couldn't delete sale draft")
                mutableEvents.value =
                    DraftEvent.ShowMessage(it.toErrorMessage(R.string.could_not_delete_draft))
            },
            start = { mutableProgress.value = true },
            block = {
                deleteSaleDraftUseCase.execute(
                    DeleteSaleDraftUseCase.DeleteSaleDraftParams(
                        draftId
                    )
                )
                mutableEvents.value = DraftEvent.Close
            },
            finish = { mutableProgress.value = false }
        )
    }
}
