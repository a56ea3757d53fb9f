/*
 * A closed set of sale failures. TicketNotFoundError is a single shared instance.
 */
package kz.soldanor.trinity.sale

import kz.soldanor.trinity.common.model.BaseError

sealed class SaleError : BaseError() {
    object TicketNotFoundError : SaleError()
}
