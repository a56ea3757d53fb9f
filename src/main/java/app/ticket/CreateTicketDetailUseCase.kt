/*
 * Builds an unsaved ticket and its item lines from the cart for the signed-in user, their cashbox
 * and this device. It first reads the user, the cashbox and the device number, and throws a
 * distinct error for whichever is missing. It then creates the ticket with a fresh id. Each sale
 * item becomes one item line that carries that same ticket id, so the ticket and its lines stay
 * linked before anything is saved.
 */
package app.ticket

import app.base.UseCase
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.ticket2.Ticket
import app.ticketdetail.model.TicketDetail
import app.ticketdetail.model.TicketItemDetail
import app.ticketitems.model.TicketItem
import app.util.DeviceIdGenerator
import cashbox3.GetCurrentUserCashboxUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.sale.model.SaleItem
import kz.soldanor.trinity.ticket.model.TicketType
import user.GetCurrentUserUseCase
import usecase.GenerateUniqueDocumentNumberUseCase
import java.math.BigDecimal
import java.util.Date

/**
 * Builds (without storing) a new ticket of the current user and cashbox from the cart lines. The
 * ticket has no payments yet; callers store it and add payments.
 */
class CreateTicketDetailUseCase(
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getCurrentUserCashboxUseCase: GetCurrentUserCashboxUseCase,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    private val generateUniqueDocumentNumberUseCase: GenerateUniqueDocumentNumberUseCase,
) : UseCase<CreateTicketDetailUseCase.Param, TicketDetail>() {

    /**
     * Dispatchers.Default is used because the work here is building objects; any I/O happens
     * inside the injected use cases.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     * Returns a TicketDetail with only the ticket and its items filled from the parameters. The
     * user and cashbox come from the lookups above, and payments and debts start empty.
     */
    override suspend fun doWork(parameters: Param): TicketDetail {
        // The three lookups run before any id or document number is generated. A missing user,
        // cashbox or device number therefore stops the call before anything is created.
        val user = getCurrentUserUseCase(Unit) ?: throw BaseError.UserNotFound
        val cashbox = getCurrentUserCashboxUseCase(Unit) ?: throw AuthError.CashboxNotFound
        val deviceNumber = getCurrentDeviceNumberUseCase(Unit) ?: throw BaseError.DeviceNumberNotFound

        // This id is shared by the ticket and by every item built below. Each item's ticketId
        // points to the ticket through it.
        val ticketId = DeviceIdGenerator.generateUuid()
        // BigDecimal totalAmount becomes a Double here. The externalNumberGUID comes from the
        // document-number use case, which is keyed by the same device number as the external ids.
        val ticket = Ticket(
            id = ticketId,
            externalId = DeviceIdGenerator.createDeviceId(deviceNumber),
            cashboxId = cashbox.id,
            userId = user.id,
            createDate = Date(),
            type = parameters.ticketType,
            externalNumberGUID = generateUniqueDocumentNumberUseCase(
                GenerateUniqueDocumentNumberUseCase.Param(deviceNumber = deviceNumber)
            ),
            totalAmount = parameters.totalAmount.toDouble(),
            saleType = parameters.saleType,
            discount = parameters.discount,
            customerXin = parameters.xin,
        )
        // Makes one item line per SaleItem, in cart order. Each line gets its own uuid and
        // device-based external id, and count and price are converted to Double. An empty product
        // list gives a ticket with no items.
        val items = parameters.products.map { saleItem ->
            TicketItemDetail(
                item = TicketItem(
                    id = DeviceIdGenerator.generateUuid(),
                    externalId = DeviceIdGenerator.createDeviceId(deviceNumber),
                    catalogProductId = saleItem.catalogProductDetail.catalogProduct.id,
                    ticketId = ticketId,
                    count = saleItem.count.toDouble(),
                    price = saleItem.price.toDouble(),
                    mark = saleItem.mark,
                ),
                detail = saleItem.catalogProductDetail,
            )
        }
        // There are no payments, no debts and a null valvoTraOperation at creation.
        return TicketDetail(
            ticket = ticket,
            items = items,
            payments = emptyList(),
            user = user,
            valvoTraOperation = null,
            cashbox = cashbox,
            debts = emptyList(),
        )
    }

    /**
     * By default the ticket is FISCAL and has no customer xin and no discount.
     */
    data class Param(
        val products: List<SaleItem>,
        val saleType: SaleType,
        val totalAmount: BigDecimal,
        val ticketType: TicketType = TicketType.FISCAL,
        val xin: String? = null,
        val discount: Double? = null,
    )
}
