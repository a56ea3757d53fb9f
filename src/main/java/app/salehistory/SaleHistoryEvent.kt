/*
 * One-off commands the sales history tab consumes: select a date-range spinner position, show an
 * error string, open the search dialog, or open a ticket's detail.
 */
package app.salehistory

import androidx.annotation.StringRes
import app.ticket2.Ticket
import kz.soldanor.trinity.saleshistory.model.SaleHistorySearch

sealed class SaleHistoryEvent {
    data class SetDateRangeSelection(
            val position: Int,
            val isAnimated: Boolean,
    ) : SaleHistoryEvent()

    data class ShowError(@StringRes val errorResId: Int) : SaleHistoryEvent()

    data class ShowSearchScreen(val searchParam: SaleHistorySearch) : SaleHistoryEvent()

    data class ShowSaleHistoryDetailScreen(val ticket: Ticket) : SaleHistoryEvent()
}
