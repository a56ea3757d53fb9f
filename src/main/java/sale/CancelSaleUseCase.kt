/*
 * Records a cancelled sale. It builds a ticket detail with items from the sold products, then
 * stores the ticket, then its items. Finally it registers the ticket for synchronization together
 * with the ticket's user. The steps run in this order on the IO dispatcher.
 */
package sale

import app.base.UseCase
import app.ticket.CreateTicketDetailUseCase
import app.ticket.TicketLocalGateway
import app.ticketdetail.SaveTicketDetailSynchronizationUseCase
import app.ticketitems.TicketItemLocalGateway
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.sale.model.SaleItem
import kz.soldanor.trinity.ticket.model.TicketType
import java.math.BigDecimal

internal class CancelSaleUseCase(
    private val createTicketDetailUseCase: CreateTicketDetailUseCase,
    private val ticketLocalGateway: TicketLocalGateway,
    private val ticketItemLocalGateway: TicketItemLocalGateway,
    private val saveTicketDetailSynchronizationUseCase: SaveTicketDetailSynchronizationUseCase,
) : UseCase<CancelSaleUseCase.Param, Unit>() {

    /**
     * Runs on IO because the steps write through local gateways.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param) {
        // TicketType.CANCELED marks the built ticket as a cancellation; products, sale type and
        // total pass through unchanged.
        val ticketDetail = createTicketDetailUseCase(
            CreateTicketDetailUseCase.Param(
                parameters.products,
                parameters.saleType,
                parameters.totalAmount,
                ticketType = TicketType.CANCELED
            )
        )
        // The ticket is saved before its items and before the sync record that refers to its id.
        ticketLocalGateway.saveTicket(ticketDetail.ticket)
        // Unwraps each detail entry to its plain item for one bulk insert.
        val items =
            ticketDetail.items.map { it.item }
        ticketItemLocalGateway.insertItems(items)
        // Queued last, after the ticket and items are stored, using the ticket id and the user
        // returned with the detail.
        saveTicketDetailSynchronizationUseCase(
            SaveTicketDetailSynchronizationUseCase.Param(
                ticketId = ticketDetail.ticket.id,
                user = ticketDetail.user
            )
        )
    }

    /**
     * Input: the sold lines, the sale type and the total to record on the cancel ticket.
     */
    internal data class Param(
        val products: List<SaleItem>,
        val saleType: SaleType,
        val totalAmount: BigDecimal,
    )
}
