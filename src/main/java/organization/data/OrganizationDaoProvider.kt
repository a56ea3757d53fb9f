/*
 * Supplies an OrganizationDao on request, and OrganizationRepositoryImpl asks for one on each
 * sync.
 */
package organization.data

interface OrganizationDaoProvider {

    fun getOrganizationDao(): OrganizationDao
}
