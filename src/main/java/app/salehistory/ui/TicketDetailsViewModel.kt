/*
 * Exposes the rows of one ticket as LiveData: the items flow observed for ticketId has each
 * TicketItemDetail wrapped in a TicketItemItem row, so observers get a fresh list whenever the
 * flow emits.
 */
package app.salehistory.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import app.base.BaseViewModel
import app.list.item.TicketItemItem
import app.recycler.RowType
import app.ticketdetail.ObserveTicketItemsDetailUseCase
import app.ticketdetail.model.TicketItemDetail
import content.adapter.BaseContentItem
import kotlinx.coroutines.flow.map

class TicketDetailsViewModel(
    private val ticketId: String,
    getTicketItemsDetailAsFlowUseCase: ObserveTicketItemsDetailUseCase
) : BaseViewModel() {

    val items: LiveData<List<BaseContentItem<RowType>>> = liveData {
        val rowFlow = getTicketItemsDetailAsFlowUseCase.execute(
            ObserveTicketItemsDetailUseCase.Param(
                ticketId
            )
        )

        // emitSource forwards every later emission of the mapped flow, and it lives only while the
        // liveData block is active.
        emitSource(
            rowFlow.map { ticketItemItems ->
                ticketItemItems.map<TicketItemDetail, BaseContentItem<RowType>>(::TicketItemItem)
            }.asLiveData()
        )
    }
}
