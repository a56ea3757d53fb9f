/*
 * Organization id source whose listIds always returns an empty list.
 */
package app.outlet.data

import posting.data.OrganizationIdSource

class NoOpOutletRepository : OrganizationIdSource {
    override suspend fun listIds(): List<String> = emptyList()
}
