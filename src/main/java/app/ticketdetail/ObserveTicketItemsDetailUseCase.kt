/*
 * Maps the local gateway's stream of one ticket's detail to a stream of only its item lines, doing
 * the work on the IO dispatcher.
 */
package app.ticketdetail

import app.base.UseCase
import app.ticketdetail.model.TicketItemDetail
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Items of one ticket; an unknown ticket gives an empty list.
 */
class ObserveTicketItemsDetailUseCase(
    private val localGateway: TicketDetailLocalGateway
) : UseCase<ObserveTicketItemsDetailUseCase.Param, Flow<List<TicketItemDetail>>>() {

    data class Param(
        val ticketId: String
    )

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): Flow<List<TicketItemDetail>> {
        // The flow emits whenever the gateway's flow does, and a null detail becomes an empty list
        // instead of a null value.
        return localGateway.observeTicketDetail(parameters.ticketId).map { it?.items.orEmpty() }
    }
}
