/*
 * Events for the payment screen; its only case opens one ticket's details for a debtor.
 */
package debt.payment.ui

sealed class TicketDetailsState {
    data class ShowTicketDetails(val ticketId: String, val debtorId: String) : TicketDetailsState()
}
