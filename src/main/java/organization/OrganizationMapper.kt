/*
 * Converts organizations between the Room entity, the API response and the shared Organization
 * model. Entity-to-model replaces null role and license lists with empty lists, while
 * model-to-entity copies every field as it is.
 */
package organization

import app.common.Organization
import kz.soldanor.trinity.organization.data.api.OrganizationResponse
import organization.data.OrganizationEntity

object OrganizationMapper {

    fun toOrganization(entity: OrganizationEntity): Organization {
        return Organization(
            id = entity.id,
            name = entity.name,
            xin = entity.xin,
            address = entity.address,
            signVAT = entity.signVAT,
            seriesVAT = entity.seriesVAT,
            numberVAT = entity.numberVAT,
            roles = entity.roles ?: emptyList(),
            licenseOutletNumbers = entity.licenseOutletNumbers ?: emptyList(),
            licenseCashboxNumbers = entity.licenseCashboxNumbers ?: emptyList()
        )
    }

    /**
     * Only id, name and xin come from the response, and the other Organization fields keep their
     * defaults. A null name or xin becomes an empty string, and the id is converted to text.
     */
    fun fromResponse(response: OrganizationResponse): Organization {
        return Organization(
            id = response.id.toString(),
            name = response.name ?: "",
            xin = response.xin ?: ""
        )
    }

    fun toEntity(organization: Organization): OrganizationEntity {
        return OrganizationEntity(
            id = organization.id,
            xin = organization.xin,
            name = organization.name,
            address = organization.address,
            signVAT = organization.signVAT,
            seriesVAT = organization.seriesVAT,
            numberVAT = organization.numberVAT,
            roles = organization.roles,
            licenseOutletNumbers = organization.licenseOutletNumbers,
            licenseCashboxNumbers = organization.licenseCashboxNumbers
        )
    }

}
