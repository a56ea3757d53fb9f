/*
 * Drives a debtor list screen. A nullable search value picks between the full debtor stream and a
 * search stream, and each debtor is wrapped in a list row whose click handlers send navigation
 * events. submitSearch and clearSearch write that value, and items rebuilds its source each time
 * it changes. Permission checks and the enabled check decide which event goes out through the
 * single shared state event.
 */
package debtor.navigation

import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.data.ErrorMessage
import kz.soldanor.trinity.R
import kz.soldanor.trinity.debtor.domain.model.DebtorSearch
import app.list.item.DebtorItem
import app.recycler.RowType
import content.adapter.BaseContentItem
import debtor.usecase.IsDebtorEnabled
import debtor.usecase.IsDebtorPermissionGranted
import debtor.usecase.IsDebtorPermissionRevoked
import debtor.usecase.ObserveAllDebtors
import debtor.usecase.SearchDebtors
import kotlinx.coroutines.launch
import sale.IsSaleEnabledAsFlowUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

class DebtorViewModel(
    getDebtorsAsFlowUseCase: ObserveAllDebtors,
    searchDebtorsAsFlowUseCase: SearchDebtors,
    private val isCanCreateDebtorUseCase: IsDebtorPermissionGranted,
    private val isCanEditDebtorUseCase: IsDebtorPermissionRevoked,
    isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase,
    private val isDebtorEnabledUseCase: IsDebtorEnabled
) : BaseViewModel() {

    /**
     * Every navigation decision in this class is written here, from row clicks,
     * checkCreatePermission and onViewCreated alike; state exposes it read-only.
     */
    private val stateEvent: SingleLiveEvent<DebtorNavigation> = SingleLiveEvent()
    val state: LiveData<DebtorNavigation> = stateEvent

    /**
     * Starts as null, so the first observer of items gets the full debtor list before any search
     * is submitted.
     */
    private val searchQueryData: MutableLiveData<DebtorSearch?> = MutableLiveData(null)
    val searchQuery: LiveData<DebtorSearch?> = searchQueryData

    // Shows all debtors without a query, otherwise the search results
    val items: LiveData<List<BaseContentItem<RowType>>> = searchQuery.switchMap { search ->
        liveData {
            val source = when (search) {
                null -> getDebtorsAsFlowUseCase.execute(Unit)
                else -> searchDebtorsAsFlowUseCase.execute(search)
            }
            // switchMap drops the previous inner liveData when the query changes, so rows from an
            // earlier query stop arriving; each emitted list is mapped again, and every row's
            // handlers capture that row's debtor.
            emitSource(source.asLiveData().map { list ->
                list.map { person ->
                    DebtorItem(
                        debtor = person,
                        onItemClickListener = {
                            stateEvent.value = when ((isCanEditDebtorUseCase.execute(Unit))) {
                                true -> DebtorNavigation.ShowEditDebtorScreen(person.id)
                                else -> DebtorNavigation.ShowErrorMessage(
                                    ErrorMessage(R.string.license_not_permission)
                                )
                            }
                        },
                        viewPayOffDebtsListener = {
                            stateEvent.value =
                                DebtorNavigation.ShowDebtorRepayments(person.id)
                        },
                        viewReceiptsListener = {
                            stateEvent.value =
                                DebtorNavigation.ShowDebtorPayments(person.id)
                        }
                    )
                }
            })
        }
    }

    val isSaleEnabled: LiveData<Boolean> =
        isSaleEnabledAsFlowUseCase.execute(Unit).asLiveData()

    fun clearSearch() {
        searchQueryData.value = null
    }

    fun checkCreatePermission() {
        // When the check passes, Close is sent; otherwise the same license error used for row
        // clicks is shown.
        stateEvent.value = if (isCanCreateDebtorUseCase.execute(Unit)) {
            DebtorNavigation.Close
        } else {
            DebtorNavigation.ShowErrorMessage(ErrorMessage(R.string.license_not_permission))
        }
    }

    // Leaves the screen when the debtor section is disabled
    fun onViewCreated() {
        // The enabled check runs in a coroutine, so the calling thread is not held while it runs.
        viewModelScope.launch {
            val isEnabled = isDebtorEnabledUseCase.execute(
                IsDebtorEnabled.Param()
            )
            if (!isEnabled) {
                // Only a false result sends an event; when enabled, nothing is emitted.
                stateEvent.postValue(DebtorNavigation.Back)
            }
        }
    }

    fun submitSearch(query: DebtorSearch) {
        // Each call replaces the query and makes items switch to a fresh search source.
        searchQueryData.value = query
    }
}
