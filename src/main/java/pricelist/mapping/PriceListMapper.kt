/*
 * Converts price lists between the stored entity, the domain model and the server response. The
 * entity conversions copy the same eight fields one to one in each direction, so an
 * entity-to-model-to-entity round trip keeps them unchanged. A response becomes a new domain
 * object with a locally generated id, the caller's organization and the current time.
 */
package pricelist.mapping

import app.data.pricelist.PriceListEntity
import app.util.DeviceIdGenerator
import java.util.Date
import kz.soldanor.trinity.pricelist.data.model.PriceListResponse
import kz.soldanor.trinity.pricelist.domain.model.PriceList

object PriceListMapper {
    
    fun fromEntity(entity: PriceListEntity): PriceList {
        return PriceList(
            id = entity.id,
            externalId = entity.externalId,
            name = entity.name,
            nameEn = entity.nameEn,
            nameKk = entity.nameKk,
            organizationId = entity.organizationId,
            changedDate = entity.changedDate,
            status = entity.status
        )
    }
    
    fun fromEntities(entities: List<PriceListEntity>): List<PriceList> {
        return entities.map { fromEntity(it) }
    }
    
    fun toEntity(priceList: PriceList): PriceListEntity {
        return PriceListEntity(
            id = priceList.id,
            externalId = priceList.externalId,
            name = priceList.name,
            nameEn = priceList.nameEn,
            nameKk = priceList.nameKk,
            organizationId = priceList.organizationId,
            changedDate = priceList.changedDate,
            status = priceList.status
        )
    }
    
    /**
     * Each call generates a fresh id, so mapping the same response twice gives two different ids
     * and only externalId stays the same. The single response name fills all three name fields,
     * and status is left at PriceList's default.
     */
    fun fromResponse(response: PriceListResponse, organizationId: String): PriceList {
        return PriceList(
            id = DeviceIdGenerator.generateUuid(),
            externalId = response.externalId,
            name = response.name,
            nameEn = response.name,
            nameKk = response.name,
            organizationId = organizationId,
            changedDate = Date()
        )
    }
    
    /**
     * Every resulting price list gets the same organizationId.
     */
    fun fromResponses(responses: List<PriceListResponse>, organizationId: String): List<PriceList> {
        return responses.map { fromResponse(it, organizationId) }
    }
}
