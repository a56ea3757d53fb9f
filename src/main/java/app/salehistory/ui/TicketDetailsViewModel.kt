package app.salehistory.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import app.base.BaseViewModel
import app.list.item.TicketItemItem
import app.recycler.RowType
import app.salehistory.model.TicketItem
import app.salehistory.usecase.GetTicketItemsDetailAsFlowUseCase
import content.adapter.BaseContentItem
import kotlinx.coroutines.flow.map

class TicketDetailsViewModel(
    private val ticketId: String,
    getTicketItemsDetailAsFlowUseCase: GetTicketItemsDetailAsFlowUseCase
) : BaseViewModel() {

    /**
     * The block runs once an observer is active. emitSource then forwards every flow emission as a
     * fresh row list for this ticketId.
     */
    val items: LiveData<List<BaseContentItem<RowType>>> = liveData {
        val rowFlow = getTicketItemsDetailAsFlowUseCase.execute(
            GetTicketItemsDetailAsFlowUseCase.Params(
                ticketId
            )
        )

        emitSource(
            rowFlow.map { ticketItemItems ->
                ticketItemItems.map<TicketItem, BaseContentItem<RowType>>(::TicketItemItem)
            }.asLiveData()
        )
    }
}
