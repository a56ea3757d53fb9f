// Stand-in for the shop's backend: the fiscal side of its cashboxes (cashbox/moneyOperation,
// cashbox/XReport, cashbox/ZReport, and the checks Sales registers). Keeps each cashbox's open shift, its checks and
// cash in memory; BackendStandIn routes to it and calls it under its lock.
package stubs.backend

import java.math.BigDecimal
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

internal class MoneyOperationRequest(
    val cashboxUniqueNumber: String? = null,
    /** "0" deposit, "1" withdrawal (the app's MoneyOperationType). */
    val operationType: String? = null,
    val sum: BigDecimal? = null,
    val externalCheckNumber: String? = null,
)

internal class XReportRequest(val cashboxUniqueNumber: String? = null)

/** [withdrawal]: the cash is taken out before the shift closes (the app's auto-withdraw setting). */
internal class ZReportRequest(val cashboxUniqueNumber: String? = null, val withdrawal: Boolean = false)

internal class CashboxParametersResponse(
    val uniqueNumber: String,
    val registrationNumber: String,
    val identityNumber: String,
    val address: String,
)

internal class MoneyOperationResponse(
    val offlineMode: Boolean,
    val cashboxOfflineMode: Boolean,
    val dateTime: String,
    val sum: BigDecimal,
    val cashbox: CashboxParametersResponse,
)

internal class NonNullableResponse(val sell: Double, val buy: Double, val returnSell: Double, val returnBuy: Double)

/** [type] is the app's PaymentType code ("0" cash, "1" card, "4" mobile). */
internal class PaymentByTypeResponse(val sum: Double, val type: String)

internal class OperationSummaryResponse(
    val paymentsByTypesApiModel: List<PaymentByTypeResponse>,
    val taken: Double,
    val change: Double,
    val count: Int,
    val vat: Double,
)

internal class ReportResponse(
    val reportNumber: Int,
    val cashboxSN: String,
    val cashboxIN: String,
    val cashboxRN: String,
    val startOn: String,
    val reportOn: String,
    val closeOn: String?,
    val cashierCode: Int,
    val shiftNumber: Int,
    val documentCount: Int,
    val putMoneySum: Double,
    val takeMoneySum: Double,
    val controlSum: String,
    val offlineMode: Boolean,
    val sumInCashbox: Double,
    val sell: OperationSummaryResponse,
    val buy: OperationSummaryResponse,
    val returnSell: OperationSummaryResponse,
    val returnBuy: OperationSummaryResponse,
    val startNonNullable: NonNullableResponse,
    val endNonNullable: NonNullableResponse,
)

/**
 * A cashbox's shift opens with the first operation or report on it, and its Z report closes it. [refuse] throws
 * the error envelope (code, text).
 */
internal class CashboxShifts(private val refuse: (Int, String) -> Nothing) {

    /** A sale or return check registered in a shift, its [payments] by the app's PaymentType code. */
    class Check(
        val fiscalNumber: String,
        val orderNumber: Int,
        val shiftNumber: Int,
        val isSale: Boolean,
        val total: BigDecimal,
        val payments: Map<String, BigDecimal>,
        val change: BigDecimal,
        val cashbox: BackendData.Cashbox,
    ) {
        /** What the check put in or took from the till. */
        val cash: BigDecimal get() = payments[CASH] ?: BigDecimal.ZERO
    }

    private class Shift(val number: Int, val startOn: LocalDateTime) {
        var documents = 0
        var put = BigDecimal.ZERO
        var taken = BigDecimal.ZERO
        val checks = ArrayList<Check>()
    }

    private class Till(val cashbox: BackendData.Cashbox) {
        var cash = BigDecimal.ZERO
        var shift: Shift? = null
        var shifts = 0
        var reports = 0
        /** The non-nullable sums at the end of the last closed shift. */
        var nonNullable = NonNullableResponse(0.0, 0.0, 0.0, 0.0)
    }

    private val tills = HashMap<String, Till>()
    private val xReports = ArrayList<String>()
    private var fiscalNumbers = 0L
    private val zReports = ArrayList<String>()

    /** Unique numbers of the cashboxes an X report was asked for, in order. */
    fun xReports(): List<String> = xReports.toList()

    fun moneyOperation(organization: BackendData.Organization, request: MoneyOperationRequest): MoneyOperationResponse {
        val till = till(organization, request.cashboxUniqueNumber)
        val sum = request.sum?.takeIf { it.signum() > 0 } ?: refuse(VALIDATION_ERROR, "Сумма должна быть больше нуля")
        val deposit = when (request.operationType) {
            "0" -> true
            "1" -> false
            else -> refuse(VALIDATION_ERROR, "Неизвестный тип операции ${request.operationType}")
        }
        request.externalCheckNumber ?: refuse(VALIDATION_ERROR, "Не указан внешний номер чека")
        if (!deposit && sum > till.cash) refuse(NOT_ENOUGH_MONEY, "Недостаточно денег в кассе")
        val shift = openShift(till)
        shift.documents++
        if (deposit) {
            shift.put += sum
            till.cash += sum
        } else {
            shift.taken += sum
            till.cash -= sum
        }
        return MoneyOperationResponse(false, false, now(), sum, parameters(till))
    }

    /**
     * Keeps a check in the cashbox's open shift and moves its cash; a return that takes more cash than the till
     * holds is refused.
     */
    fun registerCheck(
        organization: BackendData.Organization,
        uniqueNumber: String?,
        isSale: Boolean,
        total: BigDecimal,
        payments: Map<String, BigDecimal>,
        change: BigDecimal,
    ): Check {
        val till = till(organization, uniqueNumber)
        val shift = openShift(till)
        val check = Check("%012d".format(fiscalNumbers + 1), shift.checks.size + 1, shift.number, isSale, total, payments, change, till.cashbox)
        if (!isSale && check.cash > till.cash) refuse(NOT_ENOUGH_MONEY, "Недостаточно денег в кассе")
        fiscalNumbers++
        shift.documents++
        shift.checks += check
        till.cash = if (isSale) till.cash + check.cash else till.cash - check.cash
        return check
    }

    /** The checks of the cashbox's open shift, in order. */
    fun checks(uniqueNumber: String): List<Check> = tills[uniqueNumber]?.shift?.checks?.toList().orEmpty()

    /** Unique numbers of the cashboxes whose shift a Z report closed, in order. */
    fun zReports(): List<String> = zReports.toList()

    /** The report of the cashbox's open shift; [closeOn] is set when a Z report closes it. */
    fun xReport(organization: BackendData.Organization, request: XReportRequest, closeOn: String? = null): ReportResponse {
        val till = till(organization, request.cashboxUniqueNumber)
        val shift = openShift(till)
        if (closeOn == null) xReports += till.cashbox.uniqueNumber
        fun sum(isSale: Boolean) = shift.checks.filter { it.isSale == isSale }.sumOf { it.total }.toDouble()
        // every kind, of no checks where the shift has none (the app registers no purchases); the app's positions
        // carry no tax (PositionMapper), so no VAT
        fun summary(checks: List<Check>): OperationSummaryResponse {
            val byType = checks.flatMap { it.payments.entries }.groupBy({ it.key }, { it.value })
                .map { (type, sums) -> PaymentByTypeResponse(sums.sumOf { it }.toDouble(), type) }
            return OperationSummaryResponse(byType, checks.sumOf { it.total }.toDouble(), checks.sumOf { it.change }.toDouble(), checks.size, 0.0)
        }
        return ReportResponse(
            reportNumber = ++till.reports,
            cashboxSN = till.cashbox.uniqueNumber,
            cashboxIN = till.cashbox.id.toString(),
            cashboxRN = till.cashbox.uniqueNumber,
            startOn = shift.startOn.format(WIRE_TIME),
            reportOn = now(),
            closeOn = closeOn,
            cashierCode = 1,
            shiftNumber = shift.number,
            documentCount = shift.documents,
            putMoneySum = shift.put.toDouble(),
            takeMoneySum = shift.taken.toDouble(),
            controlSum = "${shift.number}-${till.reports}",
            offlineMode = false,
            sumInCashbox = till.cash.toDouble(),
            sell = summary(shift.checks.filter { it.isSale }),
            buy = summary(emptyList()),
            returnSell = summary(shift.checks.filterNot { it.isSale }),
            returnBuy = summary(emptyList()),
            startNonNullable = till.nonNullable,
            endNonNullable = till.nonNullable.run { NonNullableResponse(sell + sum(true), buy, returnSell + sum(false), returnBuy) },
        )
    }

    /**
     * Closes the cashbox's open shift with its report, counted as the X report counts it; with
     * [ZReportRequest.withdrawal] the cash is withdrawn first. Without an open shift it is refused.
     */
    fun zReport(organization: BackendData.Organization, request: ZReportRequest): ReportResponse {
        val till = till(organization, request.cashboxUniqueNumber)
        till.shift ?: if (till.shifts > 0) refuse(SHIFT_ALREADY_CLOSED, "Смена уже закрыта") else refuse(SHIFT_NOT_FOUND, "Нет открытой смены")
        if (request.withdrawal && till.cash.signum() > 0) {
            moneyOperation(organization, MoneyOperationRequest(till.cashbox.uniqueNumber, "1", till.cash, "Z-${till.shifts}"))
        }
        val report = xReport(organization, XReportRequest(till.cashbox.uniqueNumber), closeOn = now())
        till.shift = null
        till.nonNullable = report.endNonNullable
        zReports += till.cashbox.uniqueNumber
        return report
    }

    private fun till(organization: BackendData.Organization, uniqueNumber: String?): Till {
        val number = uniqueNumber?.takeIf { it.isNotBlank() } ?: refuse(VALIDATION_ERROR, "Не указан уникальный номер кассы")
        val cashbox = organization.outlets.flatMap { it.cashboxes }.firstOrNull { it.uniqueNumber == number }
            ?: refuse(RESOURCE_NOT_FOUND, "Касса $number не найдена")
        if (organization.licensedCashboxes?.contains(number) == false) refuse(VALIDATION_ERROR, "Касса $number не лицензирована")
        return tills.getOrPut(number) { Till(cashbox) }
    }

    private fun openShift(till: Till): Shift = till.shift ?: Shift(++till.shifts, LocalDateTime.now()).also { till.shift = it }

    private fun parameters(till: Till) =
        CashboxParametersResponse(till.cashbox.uniqueNumber, till.cashbox.uniqueNumber, till.cashbox.id.toString(), "")

    private fun now(): String = LocalDateTime.now().format(WIRE_TIME)

    private companion object {
        // the app's CashboxErrorCode values
        const val VALIDATION_ERROR = 5
        const val RESOURCE_NOT_FOUND = 7
        const val NOT_ENOUGH_MONEY = 1001
        const val CASH = "0"
        const val SHIFT_ALREADY_CLOSED = 1003
        const val SHIFT_NOT_FOUND = 1007
        /** How the app parses report dates (DateUtils.parseDate). */
        val WIRE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    }
}
