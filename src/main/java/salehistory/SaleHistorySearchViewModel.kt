/*
 * Holds the state of a sale-history search screen. search() checks the two amount strings and
 * either emits field errors or asks the use case whether matching history exists. A match becomes
 * a Search event; no match sets searchingState to true. The payment type list and selection, and a
 * nullable DateRange error value, are kept beside it.
 */
package salehistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.data.DateRange
import app.log.Log
import app.util.isGreaterThan
import app.util.toErrorMessage
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.PaymentType
import kz.soldanor.trinity.saleshistory.model.SaleHistorySearch
import saleshistory.SaleHistoryExistsUseCase

class SaleHistorySearchViewModel(
    private val existsSaleHistoryUseCase: SaleHistoryExistsUseCase
) : BaseViewModel() {

    /**
     * Tells the view which amount input a ShowFieldError belongs to.
     */
    enum class Field {
        AMOUNT_FROM, AMOUNT_TO
    }

    private val mutableEvents = SingleLiveEvent<SearchEvent>()
    val events: LiveData<SearchEvent> = mutableEvents

    /**
     * True only after a valid search finds no history; each search() call resets it to false
     * first.
     */
    private val searching = MutableLiveData<Boolean>(false)
    val searchingState: LiveData<Boolean> = searching

    /**
     * Set true by the first callback given to launchSafe and false by the last one.
     */
    private val searchResultFlag = MutableLiveData<Boolean>(false)
    val searchResultState: LiveData<Boolean> = searchResultFlag

    /**
     * Carries a DateRange, not text; null means no error.
     */
    private val mutableErrorMessages = MutableLiveData<DateRange?>()
    val errorMessages: LiveData<DateRange?> = mutableErrorMessages

    /**
     * Fixed list of every PaymentType value; nothing here changes it.
     */
    val paymentTypes: LiveData<List<PaymentType>> = MutableLiveData(PaymentType.values().toList())

    private val mutableSelectedPaymentType = MutableLiveData<PaymentType?>(null)

    val selectedPaymentType: LiveData<PaymentType?> = mutableSelectedPaymentType

    fun postErrorMessage(dateRange: DateRange?) {
        mutableErrorMessages.value = dateRange
    }

    fun emitIdleEvent() {
        mutableEvents.value = SearchEvent.Idle
    }

    fun clearErrorMessage() {
        mutableErrorMessages.value = null
    }

    /**
     * Emits Idle only when the flag is true; otherwise the current event stays.
     */
    fun resetEventsIf(shouldReset: Boolean) {
        if (shouldReset) {
            emitIdleEvent()
        }
    }

    // Validates the amount bounds first; only a valid input triggers the existence check.
    fun search(amountFrom: String, amountTo: String, search: SaleHistorySearch) {
        searching.setValue(false)
        val eventList = mutableListOf<SearchEvent>()
        // An empty field skips validation and parses to null below, leaving that bound unset.
        if (amountFrom.isNotEmpty()) {
            if (!AmountLimits.amountRange.isValid(amountFrom)) {
                eventList += SearchEvent.ShowFieldError(Field.AMOUNT_FROM, AmountLimits.amountRange.resultCode)
            }
        }
        if (amountTo.isNotEmpty()) {
            if (!AmountLimits.amountRange.isValid(amountTo)) {
                eventList += SearchEvent.ShowFieldError(Field.AMOUNT_TO, AmountLimits.amountRange.resultCode)
            }
        }
        val amountFromValue = amountFrom.toBigDecimalOrNull()
        val amountToValue = amountTo.toBigDecimalOrNull()
        // Runs only when both bounds parse, e.g. from "50" and to "10" puts an error on
        // AMOUNT_FROM.
        if (amountFromValue != null && amountToValue != null && amountFromValue.isGreaterThan(amountToValue)) {
            eventList += SearchEvent.ShowFieldError(Field.AMOUNT_FROM, R.string.error_amount_from_to)
        }
        if (eventList.isEmpty()) {
            launchSafe({ searchResultFlag.value = true }, {
                // Keeps the other filters from the given search and replaces only the amounts with
                // the parsed values.
                val searchCopy = search.copy(
                    amountFrom = amountFromValue,
                    amountTo = amountToValue
                )
                if (existsSaleHistoryUseCase.execute(searchCopy)) {
                    mutableEvents.postValue(SearchEvent.Search(searchCopy))
                } else {
                    searching.postValue(true)
                }
            }, {
                // Failures are logged and shown as a message, with could_not_execute_search as the
                // fallback text.
                Log.logThrowableWithMessage(it, "Could not search acceptances")
                mutableEvents.setValue(
                    SearchEvent.ShowMessage(
                        it.toErrorMessage(R.string.could_not_execute_search)
                    )
                )
            }, { searchResultFlag.value = false })
        } else {
            // Errors go out one at a time in the order found, so both fields can be flagged, and
            // no search starts.
            eventList.forEach { mutableEvents.setValue(it) }
        }
    }

    /**
     * Passing null clears the selection.
     */
    fun selectPaymentType(type: PaymentType?) {
        mutableSelectedPaymentType.value = type
    }
}
