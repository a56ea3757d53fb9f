/*
 * Exposes organization, outlet, cashbox and cashless payment streams from four injected use cases,
 * each invoked once with Unit at construction. It also turns close requests into one-shot dialog
 * events.
 */
package app.ui2

import app.base.BaseViewModelEx
import app.common.CashlessPayment
import app.organization.usecase.GetOrganizationDetails
import app.organization.usecase.GetOrganizationInfo
import app.organization.usecase.GetOrganizationSettings
import app.organization.usecase.GetOrganizations
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import ui.connection.ConnectionInfo

class OrganizationInfoViewModel @Inject constructor(
    getCurrentOrganizationAsFlowUseCase: GetOrganizationSettings,
    getCurrentOutletAsFlowUseCase: GetOrganizationDetails,
    getCurrentCashboxAsFlowUseCase: GetOrganizationInfo,
    getActiveCashlessPaymentsAsFlow: GetOrganizations
) : BaseViewModelEx() {

    /**
     * The buffer lets trySend in close() return without suspending. An event sent while nothing
     * collects waits until collection resumes, and receiveAsFlow delivers each event to only one
     * collector.
     */
    private val eventChannel = Channel<DialogEvent>(Channel.BUFFERED)
    val events: Flow<DialogEvent> = eventChannel.receiveAsFlow()

    val organization = getCurrentOrganizationAsFlowUseCase(Unit)
    val outlet = getCurrentOutletAsFlowUseCase(Unit)
    val cashbox = getCurrentCashboxAsFlowUseCase(Unit)
    val cashlessPayments = getActiveCashlessPaymentsAsFlow(Unit).mapItemsToConnectionInfo

    fun close() {
        eventChannel.trySend(DialogEvent.Close)
    }

    // region Filter/Map
    private val Flow<List<CashlessPayment>>.mapItemsToConnectionInfo: Flow<List<ConnectionInfo>>
        get() {
            // Wraps each CashlessPayment in a ConnectionInfo for the adapter; an empty list stays
            // empty.
            return map { innerList ->
                innerList.map { ConnectionInfo(it) }
            }
        }
    // endregion
}
