/*
 * Drives a supplier list screen: a debounced query chooses between listing suppliers by status and
 * searching them, and the result becomes a ViewState of clickable items and an empty-state
 * message. Text from onQueryChanged passes through queryFlow, is debounced and de-duplicated in
 * init, and is then set on searchQuery, whose switchMap swaps the list source. Add and edit taps
 * check permission and publish a one-shot SupplierEvent through messages.
 */
package supplier2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import kz.soldanor.trinity.R
import app.list.item.SupplierItem
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import sale.IsSaleEnabledAsFlowUseCase
import supplier.usecase.CanAddSupplierUseCase
import supplier.usecase.CanEditSupplierUseCase
import supplier.usecase.GetSuppliersByStatusUseCase
import supplier.usecase.SearchSuppliersUseCase

internal class SupplierViewModel(
    searchSuppliersAsFlowUseCase: SearchSuppliersUseCase,
    getSuppliersUseCase: GetSuppliersByStatusUseCase,
    private val canCreateSupplierUseCase: CanAddSupplierUseCase,
    private val canEditSupplierUseCase: CanEditSupplierUseCase,
    isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase
) : BaseViewModel() {

    private val searchQuery = MutableLiveData("")

    val suppliers: LiveData<ViewState> = searchQuery.switchMap { query ->
        liveData {
            val data = if (query.isEmpty()) {
                getSuppliersUseCase.execute(GetSuppliersByStatusUseCase.Param())
            } else {
                searchSuppliersAsFlowUseCase.execute(
                    SearchSuppliersUseCase.Param(query)
                )
            }

            emitSource(
                data.map {
                    ViewState(
                        it.map { supplier ->
                            SupplierItem(supplier) {
                                // Permission is checked at tap time, not when the list is built.
                                mutableMessages.value = if (canEditSupplierUseCase.execute(Unit)) {
                                    SupplierEvent.ShowSupplierScreen(R.string.edit_supplier, supplier.id)
                                } else {
                                    SupplierEvent.ShowError(R.string.license_not_permission)
                                }
                            }
                        },
                        if (query.isEmpty()) R.string.supplier_empty_state_description else R.string.search_not_found
                    )
                }
            )
        }
    }

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails, and only the newest unprocessed query is
     * kept.
     */
    private val queryFlow = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private val mutableMessages = SingleLiveEvent<SupplierEvent>()

    val messages: LiveData<SupplierEvent> = mutableMessages

    val saleEnabled: LiveData<Boolean> = isSaleEnabledAsFlowUseCase.execute(Unit).asLiveData()

    /**
     * This block comes after queryFlow's declaration, so the flow exists when it is collected;
     * only a query left unchanged for 300 ms reaches searchQuery.
     */
    init {
        launch {
            queryFlow
                .debounce(300)
                .distinctUntilChanged()
                .collectLatest { searchQuery.value = it }
        }
    }

    fun clearQuery() {
        searchQuery.value = ""
        // Setting searchQuery directly skips the debounce. Emitting "" as well resets
        // distinctUntilChanged, so retyping the previous query (for example "ab" after clearing
        // "ab") is not dropped as a duplicate.
        queryFlow.tryEmit("")
    }

    fun showAddSupplierMessage() {
        mutableMessages.value = if (canCreateSupplierUseCase.execute(Unit)) {
            SupplierEvent.ShowSupplierScreen(R.string.add_new_supplier)
        } else {
            SupplierEvent.ShowError(R.string.license_not_permission)
        }
    }

    fun onQueryChanged(query: String) {
        queryFlow.tryEmit(query)
    }
}
