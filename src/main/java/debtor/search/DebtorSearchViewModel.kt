/*
 * Checks through the injected use case whether a debtor search has results and reports the outcome
 * as a SearchState, with a separate flag tracking whether the check is running.
 */
package debtor.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.log.Log
import debtor.usecase.DebtorSearchExists
import kz.soldanor.trinity.R
import kz.soldanor.trinity.debtor.domain.model.DebtorSearch

class DebtorSearchViewModel(
    private val existsDebtorUseCase: DebtorSearchExists,
) : BaseViewModel() {

    private val mutableState = SingleLiveEvent<SearchState>()
    val state: LiveData<SearchState> = mutableState

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    fun search(search: DebtorSearch) {
        // True emits Search with the same parameters, false emits Idle, and an error is logged and
        // mapped to ShowMessage; loading is raised in start and cleared in finish.
        launchSafe(
                start = { mutableLoading.value = true },
                block = {
                    if (existsDebtorUseCase.execute(search)) mutableState.value = SearchState.Search(search)
                    else mutableState.value = SearchState.Idle
                },
                onError = {
                    Log.logThrowableWithMessage(it, "Could not run search")
                    mutableState.value = SearchState.ShowMessage(messageResId = R.string.could_not_execute_search)
                },
                finish = { mutableLoading.value = false }
        )
    }
}
