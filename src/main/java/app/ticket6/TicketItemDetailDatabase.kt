/*
 * Adapts the DAO to TicketItemDetailDataSource. Each call fetches the DAO from the provider, runs
 * the matching query and converts rows to TicketItemDetail through TicketItemMapper. For the
 * observing variants, the conversion is applied to every emitted list.
 */
package app.ticket6

import app.util.UpperCaseHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ticketdetail.gateway.TicketItemDetailDataSource
import app.ticket4.TicketItemMapper
import app.ticketdetail.model.TicketItemDetail

class TicketItemDetailDatabase(private val ticketItemDetailDaoProvider: TicketItemDetailDaoProvider): TicketItemDetailDataSource {

    /**
     * Code becomes a substring pattern, so "12" turns into "%12%". Name is wrapped the same way,
     * then passed through UpperCaseHelper.toUpperRoot to line up with the query's UPPER column.
     * Nulls stay null.
     */
    override fun searchByTicketIdAsFlow(ticketId: String, code: String?, name: String?): Flow<List<TicketItemDetail>> =
        ticketItemDetailDaoProvider.getTicketItemDetailDao().searchAsFlow(ticketId, code?.let{"%$it%"}, name?.let{UpperCaseHelper.toUpperRoot("%" + it + "%")}).map{TicketItemMapper.map(it)}

    override suspend fun getAllDetailByTicketIdAsFlow(ticketId: String): Flow<List<TicketItemDetail>> =
        ticketItemDetailDaoProvider.getTicketItemDetailDao().getAllAsFlow(ticketId).map{TicketItemMapper.map(it)}

    override suspend fun getAllDetailByTicketId(ticketId: String) =
        TicketItemMapper.map(ticketItemDetailDaoProvider.getTicketItemDetailDao().getAll(ticketId))

    /**
     * The barcode reaches LIKE with no wildcards added, so it must match the whole stored barcode
     * unless the caller supplies them.
     */
    override suspend fun findByBarcode(ticketId: String, barcode: String): List<TicketItemDetail> =
        TicketItemMapper.map(ticketItemDetailDaoProvider.getTicketItemDetailDao().findByBarcode(ticketId, barcode))
}
