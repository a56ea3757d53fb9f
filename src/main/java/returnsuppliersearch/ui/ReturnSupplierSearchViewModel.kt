/*
 * Drives the return-supplier search screen through LiveData. search runs inside launchSafe: the
 * start hook raises progress, and the block resolves the current user's warehouse, copies its id
 * onto the search and asks the existence use case. It then posts either a Search action or a true
 * loading flag. Failures are logged and posted as a ShowMessage action, and the finish hook clears
 * progress. searchSuppliers answers supplier lookups synchronously, and setWarehouse stores a
 * DateRange for observers.
 */
package returnsuppliersearch.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.data.TitledValue
import app.data.DateRange
import app.log.Log
import app.returnsupplierdomain.ReturnSupplierSearchCheckUseCase
import app.util.toErrorMessage
import kotlinx.coroutines.runBlocking
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.returnsuppliersearch.model.ReturnSupplierSearch
import kz.soldanor.trinity.supplier.model.Supplier
import supplier.usecase.ListSuppliersUseCase
import warehouse.usecase.GetWarehouseUseCase

class ReturnSupplierSearchViewModel(private val existsReturnSupplierUseCase: ReturnSupplierSearchCheckUseCase,
                                    private val searchSuppliersUseCase: ListSuppliersUseCase,
                                    private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase) : BaseViewModel() {

    private val actionEvent = SingleLiveEvent<ReturnSupplierAction>()
    val action: LiveData<ReturnSupplierAction> = actionEvent

    private val loadingState = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingState

    private val progressState = MutableLiveData(false)
    val progress: LiveData<Boolean> = progressState

    private val warehouseState = MutableLiveData<DateRange?>()
    val warehouse : LiveData<DateRange?> = warehouseState


    /**
     * A missing warehouse throws BaseError.WarehouseNotFound inside the block, so onError handles
     * it like any other failure and turns it into a ShowMessage action.
     */
    fun search(search: ReturnSupplierSearch) = launchSafe(start = {
        progressState.value = true
    }, block = {
        val warehouse = getCurrentUserWarehouseUseCase.execute(Unit) ?: throw BaseError.WarehouseNotFound
        // The existence check is scoped to the current user's warehouse
        val searchWithWarehouse = search.copy(warehouseId = warehouse.id)
        if (existsReturnSupplierUseCase.execute(searchWithWarehouse)) {
            // Posts the caller's original search rather than searchWithWarehouse, so the action
            // carries whatever warehouseId the caller supplied.
            actionEvent.postValue(ReturnSupplierAction.Search(search))
        } else {
            loadingState.postValue(true)
        }
    }, onError = {
        Log.logThrowableWithMessage(it, "Could not search return supplier")
        actionEvent.postValue(ReturnSupplierAction.ShowMessage(it.toErrorMessage(R.string.could_not_execute_search)))
    }, finish = {
        progressState.value = false
    })

    /**
     * runBlocking blocks the calling thread until the use case returns, then pairs each supplier
     * with its displayName as the title.
     */
    fun searchSuppliers(query: String): List<TitledValue<Supplier>> = runBlocking {
        searchSuppliersUseCase.execute(ListSuppliersUseCase.Param(query))
                .map {
                    TitledValue(it, it.displayName)
                }
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread, unlike the postValue calls in
     * search.
     */
    fun setWarehouse(period: DateRange?) {
        warehouseState.value = period
    }

}
