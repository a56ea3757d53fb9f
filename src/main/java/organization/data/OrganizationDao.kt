/*
 * Storage contract for organizations: it looks up one entity by id and saves one.
 */
package organization.data

interface OrganizationDao {

    fun findById(id: String): OrganizationEntity

    fun save(organization: OrganizationEntity)
}
