/*
 * Bundles a ticket detail with an optional organization and duplicate and demo flags.
 */
package app.receipt.model

import app.common.Organization
import app.ticketdetail.model.TicketDetail

data class ProductReceiptModel(
    val ticketDetail: TicketDetail,
    val organization: Organization?,
    val isDuplicate: Boolean,
    val isDemoMode: Boolean
)
