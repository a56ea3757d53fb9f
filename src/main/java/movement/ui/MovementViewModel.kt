/*
 * Backs a movement list screen. At construction it loads the selectable date ranges. Each date
 * range the screen selects becomes a search, and the matching movements are exposed as list items.
 * Item taps, the create-permission check and a failed range load all post events on the shared
 * state stream.
 */
package movement.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.movement.GetMovementsDateRangesUseCase
import app.movement.GetMovementsUseCase
import app.movement.MovementAccessUseCase
import app.movement.model.MovementSearch
import app.data.DateRange
import kz.soldanor.trinity.R
import app.list.item.MovementItem
import app.log.Log
import sale.IsSaleEnabledAsFlowUseCase

class MovementViewModel(
    private val searchMovementsAsFlowUseCase: GetMovementsUseCase,
    getMovementsDateRangesUseCase: GetMovementsDateRangesUseCase,
    private val isCanCreateMovementUseCase: MovementAccessUseCase,
    isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase
) : BaseViewModel() {

    private val _state = SingleLiveEvent<UiEvent>()
    val state: LiveData<UiEvent> = _state

    private val _dateRanges = MutableLiveData<List<DateRange>>()
    val dateRanges: LiveData<List<DateRange>> = _dateRanges

    private val _selectedDateRange = MutableLiveData<MovementSearch?>()

    /**
     * switchMap drops the previous query's source on each new search. Nothing runs until a search
     * is first selected, and it!! holds because selectDateRange never sets null.
     */
    val items = _selectedDateRange.switchMap {
        liveData {
            emitSource(searchMovementsAsFlowUseCase(it!!).map { list ->
                list.map { movementDetail ->
                    MovementItem(movementDetail) {
                        // A missing destination outlet or warehouse becomes an empty name, not
                        // null.
                        val outletName = movementDetail.outletIdTo?.name ?: ""
                        val warehouseName = movementDetail.warehouseIdTo?.name ?: ""
                        _state.value = UiEvent.ShowMovementProductScreen(
                            movementDetail.movement,
                            outletName, warehouseName
                        )
                    }
                }
            })
        }
    }

    val isSaleEnabled = isSaleEnabledAsFlowUseCase(Unit).asLiveData()

    init {
        // A failed range load is logged and shown as a message instead of propagating, and
        // dateRanges then stays unset.
        launchSafe(block = {
            _dateRanges.value = getMovementsDateRangesUseCase(Unit)
        }, onError = {
            Log.logThrowableWithMessage(it, "Could not get movement date range")
            _state.value = UiEvent.ShowMessage(R.string.could_not_get_period)
        })
    }

    fun checkCreatePermission() {
        _state.value = if (isCanCreateMovementUseCase(Unit))
            UiEvent.NoOp else UiEvent.ShowMessage(R.string.license_not_permission)
    }

    fun selectDateRange(dateRange: DateRange) {
        val prevValue = _selectedDateRange.value
        // Reuses the current search through withPeriod when one exists; the first selection builds
        // a new search from the range alone.
        _selectedDateRange.value = prevValue?.withPeriod(dateRange) ?: MovementSearch(dateRange)
    }

}
