/*
 * A use case that loads every locally stored payment for one ticket id by delegating to the local
 * gateway.
 */
package app.ticketpayment2

import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import payment5.TicketPayment

class GetTicketPaymentsUseCase(
    private val ticketPaymentLocalGateway: TicketPaymentLocalGateway,

) : UseCase<GetTicketPaymentsUseCase.Param, List<TicketPayment>>() {
    data class Param(val ticketId: String)

    /**
     * The gateway query is run on the IO dispatcher.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): List<TicketPayment> {
        return ticketPaymentLocalGateway.findPaymentsByTicketId(parameters.ticketId)
    }
}
