package pricelist.api

import app.common.RowStatus
import kz.soldanor.trinity.pricelist.domain.model.PriceList

/**
* Репозиторий для управления прайслистами.
*
* Предоставляет поиск, сохранение и обновление статуса прайслистов.
*/
interface PriceListRepository {
    /**
     * Находит прайслист по идентификатору.
     * @param id Внутренний идентификатор прайслиста.
     * @return Найденный прайслист или null, если не найден.
     */
    suspend fun findById(id: String): PriceList?

    /**
     * Сохраняет прайслист.
     * @param priceList Объект прайслиста для сохранения.
     */
    suspend fun save(priceList: PriceList)

    /**
     * Обновляет статус по внешнему идентификатору.
     * @param externalId Внешний идентификатор прайслиста.
     * @param status Новый статус.
     */
    suspend fun updateStatusByExternalId(externalId: String, status: RowStatus)

    /**
     * Находит прайслист по внешнему идентификатору.
     * @param externalId Внешний идентификатор прайслиста.
     * @return Найденный прайслист или null, если не найден.
     */
    suspend fun findByExternalId(externalId: String): PriceList?

    /**
     * Находит прайслисты организации с указанным статусом.
     * @param organizationId Идентификатор организации.
     * @param status Фильтр по статусу записи.
     * @return Список прайслистов организации с указанным статусом.
     */
    suspend fun findByOrganizationAndStatus(
        organizationId: String,
        status: RowStatus
    ): List<PriceList>

    /**
     * Обновляет статус всех прайслистов организации.
     * @param organizationId Идентификатор организации.
     * @param status Новый статус для установки.
     */
    suspend fun updateStatusByOrganization(organizationId: String, status: RowStatus)
}
