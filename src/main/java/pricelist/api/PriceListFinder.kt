package pricelist.api

import kz.soldanor.trinity.pricelist.domain.model.PriceList

/**
* Интерфейс для поиска прайслистов.
*/
interface PriceListFinder {
    /**
     * Находит прайслисты организации.
     * @param organizationId Идентификатор организации.
     * @return Список прайслистов этой организации.
     */
    suspend fun findByOrganization(organizationId: String): List<PriceList>
}
