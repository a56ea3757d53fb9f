/*
 * Stored form of an organization, holding its identity, VAT details and the role and license
 * number lists, any of which may be null.
 */
package organization.data

import kz.soldanor.trinity.entity.RoleType

data class OrganizationEntity(
    val id: String,
    val xin: String,
    val name: String,
    val address: String,
    val signVAT: Boolean,
    val seriesVAT: String,
    val numberVAT: String,
    val roles: List<RoleType>?,
    val licenseOutletNumbers: List<String>?,
    val licenseCashboxNumbers: List<String>?
) {

    companion object
}
