/*
 * Holds the cashier's choice of cashless payment type and turns it into screen state and one-shot
 * navigation events. The selection lives in a MutableStateFlow that starts at the first enum
 * constant. MappedStateFlow turns each value into a UiState, which stateInScope keeps in
 * viewModelScope. Back and continue presses are sent through a buffered Channel read as a Flow, so
 * each event reaches a single collector.
 */
package app.payment.cashless

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import kotlinx.coroutines.channels.Channel
import app.util.stateInScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kz.soldanor.trinity.entity.CashlessPaymentType

class SelectCashlessPaymentTypeViewModel : BaseViewModel() {

    /**
     * trySend never suspends; if the buffer is full the send fails and that event is dropped.
     */
    private val events: Channel<SelectPaymentTypeState> = Channel<SelectPaymentTypeState>(Channel.BUFFERED)

    val eventFlow: Flow<SelectPaymentTypeState> = events.receiveAsFlow()

    /**
     * Starts null only if the enum has no constants.
     */
    private val selectedPaymentType: MutableStateFlow<CashlessPaymentType?> =
        MutableStateFlow(CashlessPaymentType.values().firstOrNull())

    val uiState: StateFlow<UiState> =
        MappedStateFlow(selectedPaymentType).stateInScope(viewModelScope, initialValue = UiState())

    fun onBackPressed() {
        events.trySend(SelectPaymentTypeState.Idle)
    }

    fun onContinueClicked() {
        // With nothing selected, continue sends no event; the mapped UiState also disables the
        // button in that case.
        val type = selectedPaymentType.value ?: return
        events.trySend(SelectPaymentTypeState.SuccessScreen(type))
    }

    fun selectPaymentType(type: CashlessPaymentType?) {
        selectedPaymentType.value = type
    }

    // Turns every selected type into a full UiState.
    private class MappedStateFlow(
        private val source: Flow<CashlessPaymentType?>
    ) : Flow<UiState> {
        override suspend fun collect(collector: FlowCollector<UiState>) {
            return source.collect(MappingCollector(collector))
        }

        private class MappingCollector(
            private val collector: FlowCollector<UiState>
        ) : FlowCollector<CashlessPaymentType?> {
            /**
             * Each emission rebuilds the full type list from the enum, and a null selection turns
             * the continue button off.
             */
            override suspend fun emit(value: CashlessPaymentType?) {
                collector.emit(
                    UiState(
                        cashlessPaymentTypes = CashlessPaymentType.values().toList(),
                        selectedCashlessPaymentType = value,
                        isContinueButtonEnabled = value != null,
                    )
                )
            }
        }
    }
}
