package app.organization.api

import app.common.Organization

// Implemented by classes that know how to sync an organization's data
interface OrganizationSyncer {
    /**
     * Suspends, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun syncOrganization(organization: Organization)
}
