/*
 * Finds the fiscal shift a payment process was taken in. It walks from the current user's cashbox
 * to the process's first payment, then to that payment's ticket and the ticket's fiscal shift
 * number, and finally to the cashbox's shifts with that number. Any missing link along the chain
 * yields null rather than an error.
 */
package app.ticket.usecase

import app.base.UseCase
import cashbox3.GetCurrentUserCashboxUseCase
import shifts.Shift
import app.ticket.TicketLocalGateway
import app.ticketpayment2.TicketPaymentLocalGateway
import shift.ShiftRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetShiftByProcessIdUseCase(
    private val ticketPaymentLocalGateway: TicketPaymentLocalGateway,
    private val shiftLocalGateway: ShiftRepository,
    private val ticketLocalGateway: TicketLocalGateway,
    private val getCurrentUserCashboxUseCase: GetCurrentUserCashboxUseCase
) : UseCase<GetShiftByProcessIdUseCase.Param, Shift?>() {

    data class Param(
        val processId: String
    )

    override suspend fun execute(parameters: Param): Shift? {
        val cashbox = getCurrentUserCashboxUseCase(Unit) ?: return null

        /**
         * Only the first payment returned for the process is followed; any further payments are
         * not checked.
         */
        val payment = ticketPaymentLocalGateway.findPaymentsByProcessId(parameters.processId).firstOrNull()
            ?: return null

        val ticket = ticketLocalGateway.findTicketById(payment.ticketId) ?: return null
        val fiscalShiftsId = ticket.fiscalShiftsId ?: return null

        // The shift with the latest date wins; shifts without a date count as 0
        return shiftLocalGateway.findShiftsByNumber(cashbox.id, fiscalShiftsId)
            .maxByOrNull { it.endDate?.time ?: 0L }
    }

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
