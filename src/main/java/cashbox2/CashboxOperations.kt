package cashbox2

import kz.soldanor.trinity.cashbox.domain.model.MoneyOperationType
import kz.soldanor.trinity.entity.Report
import java.math.BigDecimal

/**
 * Every operation addresses the cashbox by its unique (external) number, not by its ID. A caller
 * that holds only the ID has to look up the cashbox first to get that number.
 */
interface CashboxOperations {

    /**
     * Провести внесение/изъятие средств с кассы
     * @param cashboxUniqueNumber - идентификатор кассы
     * @param sum - сумма пополнения/изъятия средств
     * @param operationType - тип операции
     * @param externalCheckNumber - номер ПКО/РКО
     */
    suspend fun recordOperation(
        cashboxUniqueNumber: String,
        operationType: MoneyOperationType,
        sum: BigDecimal,
        externalCheckNumber: String,
    )

    /**
     * Получить отчёт по смене
     * @param cashboxUniqueNumber - уникальный идентификатор кассы
     * @return отчёт по смене
     */
    suspend fun createShiftReport(cashboxUniqueNumber: String): Report

    /**
     * Получить отчёт об инкассации
     * @param cashboxUniqueNumber - уникальный идентификатор кассы
     * @param isAutoWithdrawal - признак того, что операция проводится автоматически
     * @return отчёт об инкассации
     */
    suspend fun createWithdrawalReport(
        cashboxUniqueNumber: String,
        isAutoWithdrawal: Boolean,
    ): Report
}
