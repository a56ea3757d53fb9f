package app.ticketdetail

import app.base.UseCase
import app.ticketdetail.model.TicketDetail
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetTicketDetailUseCase(
    private val localGateway: TicketDetailLocalGateway
) : UseCase<GetTicketDetailUseCase.Param, TicketDetail?>() {

    data class Param(
        val ticketId: String
    )

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Runs on the IO dispatcher; yields null when no detail is stored under
     * the id.
     */
    override suspend fun execute(parameters: Param): TicketDetail? {
        return localGateway.getTicketDetail(id = parameters.ticketId)
    }
}
