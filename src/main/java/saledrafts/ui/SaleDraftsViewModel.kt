/*
 * Supplies the sale drafts screen. Date ranges are loaded once when the model is created, and the
 * screen picks one through selectDateRange. drafts is then rebuilt from a flow for that range each
 * time the selection changes. Errors and requests to open a draft go out through uiState.
 */
package saledrafts.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.data.DateRange
import app.list.item.SaleDraftItem
import app.log.Log
import app.draft.GetSaleDraftsAsFlowUseCase
import app.draft.GetSaleDraftsDateRangesUseCase
import app.util.toErrorMessage
import kz.soldanor.trinity.R

class SaleDraftsViewModel(
    private val getSaleDraftsDateRangesUseCase: GetSaleDraftsDateRangesUseCase,
    private val getSaleDraftsAsFlowUseCaseSync: GetSaleDraftsAsFlowUseCase
) : BaseViewModel() {

    /**
     * Error messages from the init block and open-draft requests from item clicks are both posted
     * here.
     */
    private val mutableUiState = SingleLiveEvent<SaleDraftsUiState>()
    val uiState: LiveData<SaleDraftsUiState> = mutableUiState

    private val mutableDateRanges = MutableLiveData<List<DateRange>>()
    val dateRanges: LiveData<List<DateRange>> = mutableDateRanges

    private val mutableSelectedDateRange = MutableLiveData<DateRange>()
    /**
     * switchMap drops the previous range's flow and starts on the new one; asLiveData collects
     * only while drafts has active observers. Each draft is wrapped with a listener that posts its
     * id as OpenSaleDraft.
     */
    internal val drafts: LiveData<List<SaleDraftItem>> = mutableSelectedDateRange.switchMap { dateRange ->
        getSaleDraftsAsFlowUseCaseSync.execute(GetSaleDraftsAsFlowUseCase.Param(dateRange)).asLiveData().map { drafts ->
            drafts.map { draft ->
                SaleDraftItem(
                    draft = draft,
                    itemListener = { mutableUiState.postValue(SaleDraftsUiState.OpenSaleDraft(draft.id)) }
                )
            }
        }
    }

    init {
        // Runs once per view model. On failure the throwable is logged and turned into a message,
        // falling back to R.string.error, and dateRanges stays unset.
        launchSafe(
            onError = { throwable ->
                Log.logThrowableWithMessage(throwable, "Could not get sales drafts range")
                mutableUiState.postValue(SaleDraftsUiState.Error(throwable.toErrorMessage(R.string.error)))
            },
            block = { mutableDateRanges.postValue(getSaleDraftsDateRangesUseCase.execute(Unit)) }
        )
    }

    fun selectDateRange(dateRange: DateRange) {
        // This uses setValue, so it must be called on the main thread, as the spinner listener is.
        // Each new value re-runs the switchMap behind drafts.
        mutableSelectedDateRange.value = dateRange
    }
}
