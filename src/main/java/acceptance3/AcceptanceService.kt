package acceptance3

import java.math.BigDecimal
import app.acceptance5.AcceptanceProduct

/**
 * Both operations are keyed by the acceptance identifier and suspend, so callers must run them
 * inside a coroutine.
 */
interface AcceptanceService {
    /**
     * Принятие продуктов
     *
     * Метод для принятия товаров
     *
     * @param acceptanceId Идентификатор приёмки
     * @param acceptanceProducts Принимаемые продукты
     * @return [Unit]
     */
    suspend fun acceptProducts(acceptanceId: String, acceptanceProducts: List<AcceptanceProduct>): Unit

    /**
     * Получение цены
     *
     * Метод получения цены продукта
     *
     * @param acceptanceId Идентификатор приёмки
     * @param productId Продукт
     * @return [BigDecimal]
     */
    suspend fun getProductPrice(acceptanceId: String, productId: String): BigDecimal?

    /**
     * Количество продукта в приёмке (ноль, если его там нет)
     */
    suspend fun countProductInAcceptance(acceptanceId: String, productId: String): BigDecimal
}
