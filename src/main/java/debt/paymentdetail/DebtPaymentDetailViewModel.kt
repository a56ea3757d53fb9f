/*
 * Exposes one ticket's detail and item rows as LiveData for the debt payment screen, both keyed by
 * the ticketId given at construction. Each source is a flow from its use case. Through asLiveData,
 * that flow is collected only while the LiveData has active observers.
 */
package debt.paymentdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import app.base.BaseViewModel
import app.list.item.TicketItemItem
import app.recycler.RowType
import app.ticketdetail.ObserveTicketDetailUseCase
import app.ticketdetail.ObserveTicketItemsDetailUseCase
import app.ticketdetail.model.TicketDetail
import content.adapter.BaseContentItem
import kotlinx.coroutines.flow.map

class DebtPaymentDetailViewModel(
    private val ticketId: String,

    getTicketDetailAsFlowUseCase: ObserveTicketDetailUseCase,
    getTicketItemsDetailAsFlowUseCase: ObserveTicketItemsDetailUseCase
) : BaseViewModel() {

    val detail: LiveData<TicketDetail?> = getTicketDetailAsFlowUseCase
        .createFlow(ObserveTicketDetailUseCase.Param(ticketId = ticketId))
        .asLiveData()

    val items: LiveData<List<BaseContentItem<RowType>>> = liveData {
        val itemFlow = getTicketItemsDetailAsFlowUseCase.execute(
            ObserveTicketItemsDetailUseCase.Param(ticketId = ticketId)
        )
        // Each list of item details the flow emits is rewrapped as TicketItemItem rows, so the
        // list refreshes whenever the use case emits.
        emitSource(itemFlow.map { items -> items.map { TicketItemItem(ticketItemDetail = it) } }.asLiveData())
    }

}
