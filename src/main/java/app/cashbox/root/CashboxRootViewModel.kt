/*
 * Turns the current user's cashbox flow into a two-value screen state for the root fragment.
 */
package app.cashbox.root

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.base.BaseViewModel
import cashbox3.GetCurrentUserCashboxAsFlowUseCase
import kotlinx.coroutines.flow.map

class CashboxRootViewModel(
    getCurrentUserCashboxAsFlowUseCase: GetCurrentUserCashboxAsFlowUseCase
) : BaseViewModel() {

    /**
     * A null cashbox maps to BIND_CASHBOX and any other value maps to CONTENT; the flow is
     * collected through asLiveData while observed.
     */
    val state: LiveData<CashboxRootState> = getCurrentUserCashboxAsFlowUseCase(Unit)
        .map { response ->
            when (response) {
                null -> CashboxRootState.BIND_CASHBOX
                else -> CashboxRootState.CONTENT
            }
        }
        .asLiveData()

    enum class CashboxRootState { CONTENT, BIND_CASHBOX }
}
