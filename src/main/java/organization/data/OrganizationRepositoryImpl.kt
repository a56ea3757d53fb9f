/*
 * Syncs an organization by mapping it to an OrganizationEntity and saving it through a DAO. The
 * DAO is fetched from the provider on every call, so none is cached here.
 */
package organization.data

import app.common.Organization
import app.organization.api.OrganizationSyncer
import organization.OrganizationMapper

class OrganizationRepositoryImpl(
    private val organizationDaoProvider: OrganizationDaoProvider
) : OrganizationSyncer {

    override suspend fun syncOrganization(organization: Organization) {
        organizationDaoProvider.getOrganizationDao()
            .save(OrganizationMapper.toEntity(organization))
    }

}
