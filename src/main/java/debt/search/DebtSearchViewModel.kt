/*
 * Checks whether a debt matching a query exists and reports the outcome to observers. search sets
 * the loading flag in the start callback, then asks DebtExistsUseCase. A true result emits Search
 * carrying the same query, and false emits NotFound. A thrown error is logged and becomes
 * ShowErrorMessage. The finish callback resets loading to false.
 */
package debt.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.debt.model.DebtSearch
import kz.soldanor.trinity.R
import app.log.Log
import app.util.toErrorMessage
import debt2.DebtExistsUseCase

class DebtSearchViewModel(
        private val existsDebtUseCase: DebtExistsUseCase
) : BaseViewModel() {

    private val _state = SingleLiveEvent<SearchEffect>()
    val stateLiveData: LiveData<SearchEffect> = _state

    /**
     * Starts false, so observers show no loading before the first search.
     */
    private val _loading = MutableLiveData(false)
    val loadingLiveData: LiveData<Boolean> = _loading


    fun search(search: DebtSearch) {
        launchSafe(start = {
            _loading.value = true
        },
                   block = {
                       val result = existsDebtUseCase.execute(search)

                       if (result) {
                           _state.value = SearchEffect.Search(search)
                       } else {
                           _state.value = SearchEffect.NotFound
                       }
                   },
                   onError = {error ->
                       Log.logThrowableWithMessage(error, "Could not search debts")
                       _state.value = SearchEffect.ShowErrorMessage(error.toErrorMessage(R.string.could_not_execute_search))
                   },
                   finish = {
                       _loading.value = false
                   })
    }
}
