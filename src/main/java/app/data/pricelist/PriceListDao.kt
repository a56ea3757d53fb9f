/*
 * Declares price list storage: upsert, lookup by id, external id or organization plus status, and
 * status changes by external id or by whole organization.
 */
package app.data.pricelist

import app.common.RowStatus

interface PriceListDao {

    fun upsert(entity: PriceListEntity)

    fun setStatusByExternalId(externalId: String, status: RowStatus)

    fun getByExternalId(externalId: String): PriceListEntity?

    fun setStatusForOrganization(organizationId: String, status: RowStatus)

    fun getByOrganizationAndStatus(organizationId: String, status: RowStatus): List<PriceListEntity>

    fun getById(id: String): PriceListEntity?

}
