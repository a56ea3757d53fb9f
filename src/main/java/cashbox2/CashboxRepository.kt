package cashbox2

import app.common.Cashbox
import app.common.RowStatus
import kz.soldanor.trinity.entity.CashboxType
import kotlinx.coroutines.flow.Flow

/**
 * Lookups by ID, unique number or warehouse return null when nothing matches. The observe methods
 * are plain functions that return a Flow instead of suspending. The rest are one-shot suspend
 * calls. setRowStatus takes an outlet ID and changes every cashbox of that outlet at once.
 */
interface CashboxRepository {

    /**
     * Получить кассу по ID.
     * @param id ID кассы
     * @return сущность Cashbox, или null
     */
    suspend fun findById(id: String): Cashbox?

    /**
     * Выбрать кассу по внешнему номеру.
     * @param uniqueNumber внешний номер кассы
     * @return сущность кассы
     */
    suspend fun findByUniqueNumber(uniqueNumber: String): Cashbox?

    /**
     * Выбрать кассы по точке продаж и типу.
     * @param outletId ID точки продаж
     * @param type тип кассы
     *
     * @return список касс
     */
    fun observeByOutletAndType(
        outletId: String,
        type: CashboxType,
        rowStatus: RowStatus
    ): Flow<List<Cashbox>>

    /**
     * Найти кассу по складу.
     */
    suspend fun findByWarehouseAndType(warehouseId: String, type: CashboxType): Cashbox?

    /**
     * Выбрать кассу по ID.
     * @param id ID кассы
     *
     * @return сущность кассы
     */
    fun observeById(id: String): Flow<Cashbox?>

    /**
     * @return список касс для точки продаж
     */
    suspend fun findByOutlet(outletId: String, rowStatus: RowStatus): List<Cashbox>

    /**
     * Есть ли в таблице Cashbox кассы для переданных точек продаж
     */
    suspend fun existsInOutlets(
        outletIds: List<String>,
        rowStatus: RowStatus,
    ): Boolean

    /**
     * Обновить статус касс точки продаж.
     */
    suspend fun setRowStatus(outletId: String, rowStatus: RowStatus)

    /**
     * Сохранить список касс.
     */
    suspend fun insertAll(cashboxes: List<Cashbox>)

    /**
     * Сохранить кассу.
     */
    suspend fun update(cashbox: Cashbox)
}
