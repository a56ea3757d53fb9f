/*
 * Builds a check through the payment REST service. buildCheckOperation maps a ticket, its payments
 * and the change into a CheckRequest, sends it with PaymentService.makePayment and maps the reply
 * into a CheckOperation. unwrapResponse sits between the call and that mapping, turning an error
 * payload into a typed exception or handing back the data. Nothing is caught here, so every thrown
 * error reaches the caller.
 */
package cashbox.payment

import app.cashbox.CashboxMapper
import app.cashbox.CheckPaymentMapper
import app.cashbox.OperationTypeMapper
import app.cashbox.PositionMapper
import app.data.CashboxErrorCode
import app.payment2.CheckOperationBuilder
import app.ticketdetail.model.TicketDetail
import kz.soldanor.trinity.cashbox.domain.CashboxError
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.common.model.DataResponse
import kz.soldanor.trinity.entity.PaymentByType
import kz.soldanor.trinity.payment.data.api.PaymentService
import kz.soldanor.trinity.payment.data.api.model.RoundType
import kz.soldanor.trinity.payment.data.api.model.TicketModifier
import kz.soldanor.trinity.payment.data.api.model.TicketModifierType
import kz.soldanor.trinity.payment.model.CheckOperation
import kz.soldanor.trinity.payment.data.api.model.CheckRequest
import network.NetworkStateMonitor

class PaymentRestApi(
    private val service: PaymentService,
    private val networkManager: NetworkStateMonitor
) : CheckOperationBuilder {

    /**
     * The error payload takes priority over data, and its code picks the exception: the
     * NOT_ENOUGH_MONEY code gives CashboxError.NotEnoughMoney with the server text, and an
     * unlisted code gives BaseError.UnknownError. A null text becomes an empty message.
     */
    private fun <T> unwrapResponse(response: DataResponse<T>): T {
        response.errorResponse?.let {
            throw when (it.code) {
                CashboxErrorCode.VALIDATION_ERROR.code -> CashboxError.Validation(it.text ?: "")
                CashboxErrorCode.NOT_ENOUGH_MONEY.code -> CashboxError.NotEnoughMoney(it.text ?: "")
                CashboxErrorCode.SHIFT_ALREADY_CLOSED.code -> CashboxError.ShiftAlreadyClosed(it.text ?: "")
                CashboxErrorCode.SHIFT_OPENED_MORE_THAN_24_HOURS.code ->
                    CashboxError.ShiftOpenedMoreThan24Hours(it.text ?: "")
                CashboxErrorCode.SHIFT_NOT_FOUND.code -> CashboxError.ShiftNotFound(it.text ?: "")
                else -> BaseError.UnknownError(it.text ?: "")
            }
        }
        // A reply with no error but null data also counts as a failure and throws an UnknownError
        // with no message.
        return response.data ?: throw BaseError.UnknownError()
    }

    override suspend fun buildCheckOperation(
        ticketDetail: TicketDetail,
        payments: List<PaymentByType>,
        changeSum: Double
    ): CheckOperation {
        // Runs before any mapping is done or any request is built.
        networkManager.checkConnection()

        // A ticket without a cashbox sends an empty unique number instead of failing locally.
        val cashboxUniqueNumber = ticketDetail.cashbox?.uniqueNumber.orEmpty()
        val operationType = OperationTypeMapper.toOperationType(ticketDetail.ticket.saleType)
        val positions = PositionMapper.toPositions(ticketDetail.items)
        val checkPayments = CheckPaymentMapper.toCheckPayments(payments)
        val optionalData = ticketDetail.ticket.externalNumberGUID
        val roundType = RoundType.NONE
        val manualNumber = ticketDetail.ticket.customerXin
        // A null discount leaves the modifier list null. A discount of 150 becomes one DISCOUNT
        // modifier with sum 150.0 and text "Скидка 150.0".
        val discount = ticketDetail.ticket.discount
            ?.toDouble()
            ?.let { discountSum ->
                listOf(TicketModifier(
                    sum = discountSum,
                    text = "Скидка $discountSum",
                    type = TicketModifierType.DISCOUNT))
            }
        // The arguments up to optionalData are positional, so their order must match the
        // CheckRequest constructor, while customerXin is passed by name.
        val checkRequest = CheckRequest(
            cashboxUniqueNumber,
            operationType,
            positions,
            discount,
            checkPayments,
            changeSum,
            roundType,
            optionalData,
            customerXin = manualNumber
        )

        val response = service.makePayment(checkRequest)
        val checkOperationResponse = unwrapResponse(response)

        return CashboxMapper.toCheckOperation(checkOperationResponse)
    }

    companion object
}
