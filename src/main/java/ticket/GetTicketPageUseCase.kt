/*
 * Fetches one page of tickets, with IO as its declared dispatcher, by passing page and pageSize
 * unchanged to the page source, which decides numbering and what a page past the end yields.
 */
package ticket

import app.base.UseCase
import app.ticket2.Ticket
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import ticketdetail.TicketPageSource

/**
 * One page of tickets from the page source.
 */
class GetTicketPageUseCase(
    private val pageSource: TicketPageSource
) : UseCase<GetTicketPageUseCase.Params, List<Ticket>>() {

    data class Params(val page: Int, val pageSize: Int)

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Params): List<Ticket> =
        pageSource.getPage(parameters.page, parameters.pageSize)
}
