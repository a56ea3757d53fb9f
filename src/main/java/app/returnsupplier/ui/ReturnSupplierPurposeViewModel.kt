/*
 * Holds the purpose picker's state. The purpose list comes from the use case's LiveData, with each
 * purpose wrapped with its displayName as a title. selectPurpose records the current choice, and
 * closeWithSelectedPurpose sends a single close event carrying that purpose's code, so the screen
 * reads the result only from events.
 */
package app.returnsupplier.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.data.TitledValue
import kz.soldanor.trinity.returnsupplierpurpose.model.ReturnSupplierPurpose
import app.norlanex.GetReturnSupplierPurposesUseCase

class ReturnSupplierPurposeViewModel(
    private val getReturnSupplierPurposesAsFlowUseCase: GetReturnSupplierPurposesUseCase
) : BaseViewModel() {

    private val mutableEvents = SingleLiveEvent<ViewEvent>()
    val events: LiveData<ViewEvent> = mutableEvents

    private val selectedPurpose = MutableLiveData<ReturnSupplierPurpose>()

    /**
     * The list LiveData starts the use case when first observed and then forwards each new list,
     * converted to titled values.
     */
    val returnSupplierPurposes: LiveData<List<TitledValue<ReturnSupplierPurpose>>> = liveData {
        emitSource(
            getReturnSupplierPurposesAsFlowUseCase.execute(Unit)
                .map { list -> list.map { TitledValue(it, it.displayName) } }
        )
    }

    fun closeWithSelectedPurpose() {
        // With nothing selected, or after a null selection, the close event carries a null code.
        mutableEvents.value = ViewEvent.CloseScreen(selectedPurpose.value?.code)
    }

    fun selectPurpose(purpose: TitledValue<ReturnSupplierPurpose>?) {
        selectedPurpose.value = purpose?.data
    }
}
