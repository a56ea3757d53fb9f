/*
 * Lists the cashboxes of the outlet given by preferences.deviceNumber as titled values for a
 * picker. It remembers the picked cashbox and decides how the dialog reacts when the choice is
 * confirmed. The cashbox flow from the use case becomes LiveData, which collects only while
 * observed. selectCashbox stores the choice, and validateSelection reads it.
 */
package app.selectcashbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.common.Cashbox
import app.data.TitledValue
import app.util.AppPreferences
import cashbox3.GetCashboxesByOutletUseCase
import kotlinx.coroutines.flow.map
import kz.soldanor.trinity.R

internal class SelectCashboxViewModel(
    preferences: AppPreferences,
    getCashboxesByOutletAsFlowUseCase: GetCashboxesByOutletUseCase
) : BaseViewModel() {

    private val events = SingleLiveEvent<SelectCashboxEvent>()
    val eventsLive: LiveData<SelectCashboxEvent> = events

    private val selectedCashbox = MutableLiveData<Cashbox?>()
    val selectedCashboxLive: LiveData<Cashbox?> = selectedCashbox

    val cashboxes: LiveData<List<TitledValue<Cashbox>>> =
        getCashboxesByOutletAsFlowUseCase.execute(
            GetCashboxesByOutletUseCase.Param(outletId = preferences.deviceNumber)
        ).map { list ->
            list.map { cashbox ->
                TitledValue(
                    title = cashbox.name,
                    data = cashbox
                )
            }
        }
        .asLiveData()

    fun validateSelection() {
        // With a cashbox selected, this emits CloseDialog carrying its ID; with nothing selected
        // (or a null selection), it emits ShowFieldError with the select_cashbox string.
        val event =
            selectedCashboxLive.value
                ?.let { SelectCashboxEvent.CloseDialog(it.id ?: "") }
                ?: SelectCashboxEvent.ShowFieldError(R.string.select_cashbox)
        events.value = event
    }

    fun selectCashbox(cashbox: TitledValue<Cashbox>?) {
        selectedCashbox.value = cashbox?.data
    }
}
