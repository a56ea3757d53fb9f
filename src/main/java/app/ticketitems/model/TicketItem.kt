package app.ticketitems.model

/**
 * One sold line of a ticket (row of ticket_item): [count] units of the catalog product at [price].
 */
data class TicketItem(
    val id: String,
    val externalId: String,
    val catalogProductId: String,
    val ticketId: String,
    val count: Double,
    val price: Double,
    val mark: String? = null,
) {
    /** Line total. */
    val amount: Double
        get() = count * price
}
