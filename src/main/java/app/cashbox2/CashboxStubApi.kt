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
     * isAutoWithdrawal is ignored. Every call returns a freshly generated report.
     */
    override suspend fun zReport(
        cashboxUniqueNumber: String,
        isAutoWithdrawal: Boolean
    ): Report = createStubReport()

    /**
     * Accepts any type and sum without checking and never throws.
     */
    override suspend fun moneyOperation(
        cashboxUniqueNumber: String,
        operationType: MoneyOperationType,
        sum: BigDecimal,
        externalCheckNumber: String
    ) {
        // no-op
    }

    override suspend fun xReport(
        cashboxUniqueNumber: String
    ): Report = createStubReport()

    /**
     * Each call draws new random digits, so two reports never agree. cashierName is fixed at "0"
     * and status is always true.
     */
    private fun createStubReport(): Report = Report(
            sessionNumber = DeviceIdGenerator.generateDigits(length = 4).toInt(),
            docsCount = DeviceIdGenerator.generateDigits(length = 4),
            firstDoc = DeviceIdGenerator.generateDigits(length = 4),
            lastDoc = DeviceIdGenerator.generateDigits(length = 4),
            docDateTime = Date(),
            operationDate = Date(),
            openOperationDate = Date(),
            errorCode = DeviceIdGenerator.generateDigits(length = 4).toInt(),
            fpd = DeviceIdGenerator.generateDigits(length = 9).toInt(),
            extTxnId = DeviceIdGenerator.generateDigits(length = 4).toInt(),
            complexTotalSale = DeviceIdGenerator.generateDigits(length = 12).toDouble(),
            complexTotalRefund = DeviceIdGenerator.generateDigits(length = 12).toDouble(),
            cashierName = "0",
            status = true,
            cashInCash = DeviceIdGenerator.generateDigits(length = 12).toDouble(),
            taxes = null,
            salesByPaymentForms = null,
            salesByVatRate = null,
            salesByVatGroups = null,
            salesByTypes = NonNullableType(
                    cheque = 0.0,
                    income = 0.0,
                    fine = 0.0,
                    wholesaleOnCredit = 0.0
            ),
            refundsByTypes = NonNullableType(
                    cheque = 0.0,
                    income = 0.0,
                    fine = 0.0,
                    wholesaleOnCredit = 0.0
            )
    )
}
