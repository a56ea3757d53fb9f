// Stand-in for the shop's backend: fiscal checks of sales and returns (cashbox/check). Works the check's
// total out of what the app sends (positions, discounts and markups), refuses a check whose payments
// don't add up to it, keeps it in the cashbox's shift (CashboxShifts, so the X report counts it) and
// answers with its fiscal number, as the app's CheckOperationResponse reads it.
package stubs.backend

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

internal class CheckPositionRequest(
    val count: BigDecimal? = null,
    val price: BigDecimal? = null,
    val discount: BigDecimal? = null,
    val markup: BigDecimal? = null,
    val isStorno: Boolean? = null,
    val positionName: String? = null,
)

/** "1" discount, "2" markup (the app's TicketModifierType). */
internal class CheckModifierRequest(val sum: BigDecimal? = null, val type: String? = null)

/** "0" cash, "1" card, "4" mobile (the app's PaymentType). */
internal class CheckPaymentRequest(val sum: BigDecimal? = null, val paymentType: String? = null)

internal class CheckRequest(
    val cashboxUniqueNumber: String? = null,
    /** "2" sale, "3" return of a sale (the app's OperationType). */
    val operationType: String? = null,
    val positions: List<CheckPositionRequest>? = null,
    val ticketModifiers: List<CheckModifierRequest>? = null,
    val payments: List<CheckPaymentRequest>? = null,
    val change: BigDecimal? = null,
    val externalCheckNumber: String? = null,
    @SerializedName("CustomerXin") val customerXin: String? = null,
)

internal class OfdResponse(val name: String, val host: String, val code: String)

internal class CheckCashboxResponse(
    val uniqueNumber: String,
    val registrationNumber: String,
    val identityNumber: String,
    val address: String,
    val ofd: OfdResponse,
)

internal class CheckOperationResponse(
    val checkNumber: String,
    val dateTime: String,
    val offlineMode: Boolean,
    val cashboxOfflineMode: Boolean,
    val cashbox: CheckCashboxResponse,
    val checkOrderNumber: Int,
    val shiftNumber: Int,
    val employeeName: String,
    val ticketUrl: String,
)

/** Registers checks in [shifts]; [refuse] throws the error envelope (code, text). */
internal class Sales(private val shifts: CashboxShifts, private val refuse: (Int, String) -> Nothing) {

    fun check(organization: BackendData.Organization, employeeName: String, request: CheckRequest): CheckOperationResponse {
        val isSale = when (request.operationType) {
            SELL -> true
            RETURN_SELL -> false
            else -> refuse(VALIDATION_ERROR, "Неизвестный тип операции ${request.operationType}")
        }
        if (request.externalCheckNumber.isNullOrBlank()) refuse(VALIDATION_ERROR, "Не указан внешний номер чека")
        val xin = request.customerXin
        if (!xin.isNullOrEmpty() && (xin.length != 12 || !xin.all(Char::isDigit))) refuse(VALIDATION_ERROR, "ИИН/БИН покупателя должен состоять из 12 цифр")
        val positions = request.positions.orEmpty().ifEmpty { refuse(VALIDATION_ERROR, "В чеке нет позиций") }
        var total = positions.fold(BigDecimal.ZERO) { sum, position -> sum + position.sum() }
        for (modifier in request.ticketModifiers.orEmpty()) {
            val sum = modifier.sum?.takeIf { it.signum() >= 0 } ?: refuse(VALIDATION_ERROR, "Сумма модификатора не может быть отрицательной")
            total = when (modifier.type) {
                DISCOUNT -> total - sum
                MARKUP -> total + sum
                else -> refuse(VALIDATION_ERROR, "Неизвестный тип модификатора ${modifier.type}")
            }
        }
        total = total.money()
        if (total.signum() < 0) refuse(VALIDATION_ERROR, "Итог чека отрицательный")
        val payments = HashMap<String, BigDecimal>()
        for (payment in request.payments.orEmpty()) {
            val sum = payment.sum?.takeIf { it.signum() >= 0 } ?: refuse(VALIDATION_ERROR, "Сумма оплаты не может быть отрицательной")
            val type = payment.paymentType?.takeIf { it in PAYMENT_TYPES } ?: refuse(VALIDATION_ERROR, "Неизвестный тип оплаты ${payment.paymentType}")
            payments[type] = ((payments[type] ?: BigDecimal.ZERO) + sum).money()
        }
        val paid = payments.values.fold(BigDecimal.ZERO, BigDecimal::add)
        if (paid.compareTo(total) != 0) refuse(VALIDATION_ERROR, "Оплаты $paid не совпадают с итогом чека $total")
        val change = (request.change ?: BigDecimal.ZERO).money()
        if (change.signum() < 0) refuse(VALIDATION_ERROR, "Сдача не может быть отрицательной")

        val check = shifts.registerCheck(organization, request.cashboxUniqueNumber, isSale, total, payments, change)
        val cashbox = check.cashbox
        return CheckOperationResponse(
            checkNumber = check.fiscalNumber,
            dateTime = LocalDateTime.now().format(WIRE_TIME),
            offlineMode = false,
            cashboxOfflineMode = false,
            cashbox = CheckCashboxResponse(cashbox.uniqueNumber, cashbox.uniqueNumber, cashbox.id.toString(), "", OFD),
            checkOrderNumber = check.orderNumber,
            shiftNumber = check.shiftNumber,
            employeeName = employeeName,
            ticketUrl = "https://${OFD.host}/check/${check.fiscalNumber}",
        )
    }

    /** count × price, less its discount and with its markup; a cancelled (storno) position counts nothing. */
    private fun CheckPositionRequest.sum(): BigDecimal {
        if (positionName.isNullOrBlank()) refuse(VALIDATION_ERROR, "У позиции нет названия")
        val count = count?.takeIf { it.signum() > 0 } ?: refuse(VALIDATION_ERROR, "Количество позиции должно быть больше нуля")
        val price = price?.takeIf { it.signum() >= 0 } ?: refuse(VALIDATION_ERROR, "Цена позиции не может быть отрицательной")
        if (isStorno == true) return BigDecimal.ZERO
        return count * price - (discount ?: BigDecimal.ZERO) + (markup ?: BigDecimal.ZERO)
    }

    private fun BigDecimal.money(): BigDecimal = setScale(2, RoundingMode.HALF_UP)

    private companion object {
        const val SELL = "2"
        const val RETURN_SELL = "3"
        const val DISCOUNT = "1"
        const val MARKUP = "2"
        val PAYMENT_TYPES = setOf("0", "1", "4")
        // the app's CashboxErrorCode value
        const val VALIDATION_ERROR = 5
        val OFD = OfdResponse("Stand-in OFD", "ofd.test", "0")
        /** How the app parses check dates (DateUtils.parseDate). */
        val WIRE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    }
}
