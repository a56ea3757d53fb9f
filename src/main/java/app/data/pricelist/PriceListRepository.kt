/*
 * Adapts PriceListDao to the domain gateway. Each suspend method asks the provider for a DAO,
 * makes one DAO call, and converts between entities and domain models through PriceListMapper. No
 * state is kept here, and the DAO is fetched anew on every call.
 */
package app.data.pricelist

import app.common.RowStatus
import kz.soldanor.trinity.pricelist.domain.model.PriceList
import pricelist.api.PriceListRepository as PriceListGateway
import pricelist.mapping.PriceListMapper

/**
 * [PriceListGateway] backed by [PriceListDao].
 */
class PriceListRepository(
    private val priceListDaoProvider: PriceListDaoProvider,
) : PriceListGateway {

    /**
     * A missing row stays null; only a found entity goes through the mapper.
     */
    override suspend fun findById(id: String): PriceList? =
        priceListDaoProvider.getPriceListDao().getById(id)?.let(PriceListMapper::fromEntity)

    override suspend fun save(priceList: PriceList) =
        priceListDaoProvider.getPriceListDao().upsert(PriceListMapper.toEntity(priceList))

    override suspend fun updateStatusByExternalId(externalId: String, status: RowStatus) =
        priceListDaoProvider.getPriceListDao().setStatusByExternalId(externalId, status)

    override suspend fun findByExternalId(externalId: String): PriceList? =
        priceListDaoProvider.getPriceListDao().getByExternalId(externalId)?.let(PriceListMapper::fromEntity)

    /**
     * Converts the whole result list in one mapper call.
     */
    override suspend fun findByOrganizationAndStatus(
        organizationId: String,
        status: RowStatus,
    ): List<PriceList> =
        priceListDaoProvider.getPriceListDao().getByOrganizationAndStatus(organizationId, status).let(PriceListMapper::fromEntities)

    /**
     * Passes the organization-wide status change straight to the DAO, with no lookup first.
     */
    override suspend fun updateStatusByOrganization(organizationId: String, status: RowStatus) =
        priceListDaoProvider.getPriceListDao().setStatusForOrganization(organizationId, status)

}
