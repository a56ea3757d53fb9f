/*
 * Implements CashboxOperations without calling any service or checking a connection. Both report
 * calls return a freshly built Report, and recordOperation does nothing. createStubReport fills
 * its numbers from DeviceIdGenerator digit strings: reportNumber, shiftNumber and documentCount
 * each parse four digits, and sumInCashbox parses twelve into a Double. startOn, reportOn and
 * closeOn all take the current time.
 */
package app.cashbox2

import cashbox2.CashboxOperations
import java.math.BigDecimal
import java.util.Date
import kz.soldanor.trinity.cashbox.domain.model.MoneyOperationType
import kz.soldanor.trinity.entity.NonNullableType
import kz.soldanor.trinity.entity.Report
import app.util.DeviceIdGenerator

/**
 * Заглушка операций с кассой: ничего не отправляет,
 * отчёты заполняет сгенерированными значениями.
 */
internal class CashboxStubApi : CashboxOperations {

    /**
     * Both arguments are ignored, and the result has the same form as a shift report.
     */
    override suspend fun createWithdrawalReport(
        cashboxUniqueNumber: String,
        isAutoWithdrawal: Boolean
    ): Report = createStubReport()

    /**
     * This accepts any type and sum and never throws, so none of the CashboxError cases from
     * CashboxRestApi can occur here.
     */
    override suspend fun recordOperation(
        cashboxUniqueNumber: String,
        operationType: MoneyOperationType,
        sum: BigDecimal,
        externalCheckNumber: String
    ) {
        // no-op
    }

    /**
     * cashboxUniqueNumber is ignored, so repeated calls for the same cashbox give unrelated
     * reports.
     */
    override suspend fun createShiftReport(
        cashboxUniqueNumber: String
    ): Report = createStubReport()

    /**
     * Each call draws new random digits, so two reports never agree. cashierCode is fixed at 0
     * and the money sums are zero.
     */
    private fun createStubReport(): Report = Report(
            reportNumber = DeviceIdGenerator.generateDigits(length = 4).toInt(),
            cashboxSN = DeviceIdGenerator.generateDigits(length = 8),
            cashboxIN = DeviceIdGenerator.generateDigits(length = 8),
            cashboxRN = DeviceIdGenerator.generateDigits(length = 12),
            startOn = Date(),
            reportOn = Date(),
            closeOn = Date(),
            cashierCode = 0,
            shiftNumber = DeviceIdGenerator.generateDigits(length = 4).toInt(),
            documentCount = DeviceIdGenerator.generateDigits(length = 4).toInt(),
            putMoneySum = 0.0,
            takeMoneySum = 0.0,
            controlSum = DeviceIdGenerator.generateDigits(length = 9),
            offlineMode = false,
            sumInCashbox = DeviceIdGenerator.generateDigits(length = 12).toDouble(),
            sell = null,
            buy = null,
            returnSell = null,
            returnBuy = null,
            startNonNullable = NonNullableType(
                    sell = 0.0,
                    buy = 0.0,
                    returnSell = 0.0,
                    returnBuy = 0.0
            ),
            endNonNullable = NonNullableType(
                    sell = 0.0,
                    buy = 0.0,
                    returnSell = 0.0,
                    returnBuy = 0.0
            )
    )
}
