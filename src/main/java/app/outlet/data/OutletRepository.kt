/*
 * Supplies organization ids as the codes of the current user's active outlets, fetched from the
 * outlet service.
 */
package app.outlet.data

import kz.soldanor.trinity.outlet.data.api.OutletService
import posting.data.OrganizationIdSource

class OutletRepository(
    private val service: OutletService
) : OrganizationIdSource {

    override suspend fun listIds(): List<String> {
        // A null data payload yields an empty list instead of an error.
        return service.getCurrentUserActiveOutlets().data?.map {
            it.code
        } ?: emptyList()
    }

}
