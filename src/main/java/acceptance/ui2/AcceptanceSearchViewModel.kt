/*
 * Holds the acceptance search screen's state as LiveData and runs the search through launchSafe.
 * search looks up the current user's warehouse and asks the search use case whether matches exist
 * there. It then either emits a Search state or sets busy, and any failure becomes a ShowMessage
 * state. selectType and selectWarehouse only store the user's choices.
 */
package acceptance.ui2

import acceptance.AcceptanceType
import acceptance.domain.SearchAcceptanceUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.data.DateRange
import kz.soldanor.trinity.R
import kz.soldanor.trinity.acceptancesearch.model.AcceptanceSearch
import kz.soldanor.trinity.common.model.BaseError
import app.log.Log
import app.util.toErrorMessage
import warehouse.usecase.GetWarehouseUseCase

class AcceptanceSearchViewModel(
    private val existsAcceptancesUseCase: SearchAcceptanceUseCase,
    private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase
) : BaseViewModel() {


    // State
    private val mutableAction = SingleLiveEvent<SearchUiState>()

    val action: LiveData<SearchUiState> = mutableAction

    private val mutableBusy = MutableLiveData(false)

    val busy: LiveData<Boolean> = mutableBusy

    private val mutableExists = MutableLiveData(false)

    val exists: LiveData<Boolean> = mutableExists

    private val mutableWarehouse = MutableLiveData<DateRange>()

    val warehouse: LiveData<DateRange> = mutableWarehouse

    /**
     * Fixed list of every AcceptanceType value; because it is typed as LiveData, nothing in this
     * class changes it.
     */
    val types: LiveData<List<AcceptanceType>> = MutableLiveData(AcceptanceType.values().toList())

    private val mutableSelectedType = MutableLiveData<AcceptanceType>()

    val selectedType: LiveData<AcceptanceType> = mutableSelectedType


    /**
     * Checks whether acceptances matching [search] exist in the current user's warehouse
     * and requests the search if they do.
     */
    fun search(search: AcceptanceSearch) {
        // exists is true only while the search runs: start sets it and finish clears it. start and
        // finish assign value, which LiveData allows only on the main thread, while block and
        // onError use postValue, which works from any thread.
        launchSafe(

            start = {
                mutableExists.value = true
            },

            block = {
                val warehouse = getCurrentUserWarehouseUseCase.execute(Unit) ?:
                throw BaseError.WarehouseNotFound

                val warehouseSearch = search.copy(warehouseId = warehouse.id)

                if (existsAcceptancesUseCase.execute(warehouseSearch)) {
                    mutableAction.postValue(SearchUiState.Search(search))
                } else {
                    // With no matches, no Search state is emitted; busy becomes true and nothing
                    // in this class resets it.
                    mutableBusy.postValue(true)
                }
            },

            onError = {
                Log.logThrowableWithMessage(it, "Could not search acceptances")
                mutableAction.postValue(
                    SearchUiState.ShowMessage(
                        it.toErrorMessage(
                            R.string.could_not_execute_search
                        )
                    )
                )
            },

            finish = {
                mutableExists.value = false
            }
        )
    }

    fun selectType(type: AcceptanceType?) {
        mutableSelectedType.value = type
    }

    fun selectWarehouse(warehouse: DateRange?) {
        mutableWarehouse.value = warehouse
    }


}
