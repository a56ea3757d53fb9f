/*
 * Turns the observed list of cashless payment types into clickable rows, and routes row clicks and
 * cancellation into a one-shot event stream. Row state is a StateFlow started eagerly in
 * viewModelScope, so it collects for the ViewModel's whole lifetime. Events pass through a
 * channel, so each one reaches a single collector once.
 */
package app.cashlesspayment.ui

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.list.item.CashlessPaymentActionItem
import app.recycler.RowType
import cashlesspayment.usecase.ObserveCashlessPaymentTypes
import content.adapter.BaseContentItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

class CashlessPaymentViewModel(
    getActiveCashlessPaymentsAsFlowUseCase: ObserveCashlessPaymentTypes
) : BaseViewModel() {
    /**
     * The buffer lets trySend succeed while no collector is active, up to the buffer size. Beyond
     * that, sends fail because trySend never suspends.
     */
    private val eventChannel = Channel<CashlessPaymentState>(Channel.BUFFERED)
    val events: Flow<CashlessPaymentState> = eventChannel.receiveAsFlow()

    val state: StateFlow<List<BaseContentItem<RowType>>> = getActiveCashlessPaymentsAsFlowUseCase.execute(Unit)
        .map { list ->
            list.map { item ->
                CashlessPaymentActionItem(item) {
                    // trySend is used because the click callback is not a coroutine, and its
                    // failure result is ignored.
                    eventChannel.trySend(
                        CashlessPaymentState.SuccessScreen(
                            cashlessPaymentId = item.id,
                            cashlessPaymentType = item.type,
                        )
                    )
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun dismiss() {
        eventChannel.trySend(CashlessPaymentState.Dismissed)
    }
}
