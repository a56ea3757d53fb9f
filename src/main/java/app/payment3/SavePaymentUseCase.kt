/*
 * Records a finished sale: it saves the ticket under the current user with sale type SELL, then
 * walks the ticket lines, adding a price-list entry where the product has none. When items are to
 * be saved, each line also takes its count out of warehouse stock, is written back and gets a
 * negative SALE fact. Payments are stored once all lines are done, an optional terminal operation
 * is linked by ticket id, and tickets that are not DEBT get a synchronization record. The user,
 * outlet, warehouse, device number and price list are looked up once and shared by every step, and
 * the ticket id is returned.
 */
package app.payment3

import payment.operation.ValvoTraOperation
import valvotra.ValvoTraGateway
import app.analytics.AnalyticsTracker
import app.base.UseCase
import app.common.EllaTixPaymentTransaction
import app.common.RowStatus
import app.binddevice.GetCurrentDeviceNumberUseCase
import usecase.GenerateUniqueDocumentNumberUseCase
import facts.domain.FactsLocalGateway
import facts.domain.GetFactsAverageByProductIdUseCase
import facts.domain.SaveFactUseCase
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.entity.PaymentType
import kz.soldanor.trinity.facts.model.Facts
import kz.soldanor.trinity.pricelistitem.model.PriceListItem
import kz.soldanor.trinity.product.model.CatalogProduct
import kz.soldanor.trinity.synchronization.model.OperationType
import kz.soldanor.trinity.ticket.model.TicketType
import outlet2.GetCurrentUserOutletUseCase
import pricelist.usecase.GetPriceList
import app.pricelistitem.SavePriceListItemUseCase
import app.sync2.ChangeType
import app.ticket2.Ticket
import app.ticketdetail.model.TicketDetail
import app.ticketitems.model.TicketItem
import app.ticketitems.TicketItemLocalGateway
import app.ticketpayment2.TicketPaymentLocalGateway
import app.ticket.TicketLocalGateway
import app.ticketdetail.SaveTicketDetailSynchronizationUseCase
import user.GetCurrentUserUseCase
import warehouse.usecase.GetWarehouseUseCase
import app.util.DeviceIdGenerator
import app.util.ProductFilter
import app.util.orZeroScaled
import app.warehouse.Warehouse
import warehouseitem.SaveWarehouseItemUseCase
import java.math.BigDecimal
import java.util.Date

/**
 * The class keeps only its injected collaborators as fields, so all per-sale data is passed along
 * from execute as parameters.
 */
class SavePaymentUseCase(
    private val getFactsAverageByProductIdUseCase: GetFactsAverageByProductIdUseCase,
    private val getCurrentUserOutletUseCase: GetCurrentUserOutletUseCase,
    private val factsLocalGateway: FactsLocalGateway,
    private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase,
    private val saveFactUseCase: SaveFactUseCase,
    private val generateUniqueDocumentNumberUseCase: GenerateUniqueDocumentNumberUseCase,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    private val ticketLocalGateway: TicketLocalGateway,
    private val ticketItemLocalGateway: TicketItemLocalGateway,
    private val ticketPaymentLocalGateway: TicketPaymentLocalGateway,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getCurrentOrganizationPriceListUseCase: GetPriceList,
    private val savePriceListItemUseCase: SavePriceListItemUseCase,
    private val valvoTraOperationGateway: ValvoTraGateway,
    private val saveWarehouseItemUseCase: SaveWarehouseItemUseCase,
    private val saveTicketDetailSynchronizationUseCase: SaveTicketDetailSynchronizationUseCase,
    private val analytics: AnalyticsTracker,
) : UseCase<SavePaymentUseCase.Param, String>() {
    /**
     * Declares Dispatchers.IO, since the steps below are suspend calls to gateways and other use
     * cases.
     */
    override val dispatcher = Dispatchers.IO
    override suspend fun execute(parameters: Param): String {
        analytics.trackEvent("use_case_save_payment")
        // The five lookups run in this order and the first null throws its own BaseError, so a
        // missing user is reported even if the outlet is missing too, and nothing is saved yet.
        val currentUser = getCurrentUserUseCase(Unit) ?: throw BaseError.UserNotFound
        val currentOutlet = getCurrentUserOutletUseCase(Unit) ?: throw BaseError.OutletNotFound
        val currentWarehouse = getCurrentUserWarehouseUseCase(Unit) ?: throw BaseError.WarehouseNotFound
        val currentDeviceNumber = getCurrentDeviceNumberUseCase(Unit) ?: throw BaseError.DeviceNumberNotFound
        val currentOrganizationPriceList = getCurrentOrganizationPriceListUseCase(Unit) ?: throw BaseError.PriceListNotFound
        // Only this copy is saved, and its id and externalId are the ones linked to the facts, the
        // terminal operation and the synchronization record.
        val ticket = parameters.ticketDetail.ticket.copy(userId = currentUser.id, saleType = SaleType.SELL)
        // The ticket is written before any line, so a line that throws later leaves this ticket
        // and the lines already handled in place.
        ticketLocalGateway.saveTicket(ticket)
        // Param defaults this to true; when false, lines only get missing price-list entries, with
        // no stock change, line update or fact.
        val saveSaleItems = parameters.shouldSaveItems
        // A line without a detail or catalog product throws CatalogProductNotFound and stops the
        // loop at that line.
        parameters.ticketDetail.items.forEach { item ->
            val catalogProduct = item.detail?.catalogProduct ?: throw BaseError.CatalogProductNotFound
            // The product has no item in the current price list yet: add one with the sold price
            if (!item.detail.priceListItems.any { it.priceListId == currentOrganizationPriceList.id }) {
                // The new entry takes the line's sold price, built from its string form so the
                // printed digits are kept: a price of 1.1 stays 1.1.
                val priceListItem = PriceListItem(
                    id = DeviceIdGenerator.generateUuid(),
                    amount = BigDecimal(item.item.price.toString()),
                    catalogProductId = catalogProduct.id,
                    catalogProductExternalId = catalogProduct.externalId,
                    externalId = DeviceIdGenerator.createDeviceId(currentDeviceNumber),
                    priceListId = currentOrganizationPriceList.id,
                    priceListExternalId = currentOrganizationPriceList.externalId,
                    changedDate = Date(),
                )
                // Saved as an INSERT change with the outlet, device number and user, so it is
                // synchronized like other local inserts.
                savePriceListItemUseCase(
                    SavePriceListItemUseCase.Param(
                        priceListItem = priceListItem,
                        outletIdentificationNumber = currentOutlet.identificationNumber,
                        deviceNumber = currentDeviceNumber,
                        synchronizationType = ChangeType.INSERT,
                        user = currentUser
                    ),
                )
            }
            if (saveSaleItems) {
                // A sale takes stock out, so the sold count is negated: a count of 3 is written as
                // -3.
                saveWarehouseItemUseCase(
                    SaveWarehouseItemUseCase.Param(
                        /* catalogProductId = */ catalogProduct.id,
                        /* count = */ BigDecimal(item.item.count.toString()).negate(),
                        /* warehouse = */ currentWarehouse,
                        /* outlet = */ currentOutlet,
                        /* authorId = */ currentUser.login,
                        /* deviceNumber = */ currentDeviceNumber,
                    ),
                )

                // The line is written back only on this path, after its stock change.
                ticketItemLocalGateway.updateItem(item.item)

                // Every fact uses the first payment's type; with no payments this is null.
                val paymentType = parameters.ticketDetail.payments.firstOrNull()?.paymentType

                // Runs once per line, so a ticket with three lines yields three SALE facts.
                calculateFacts(
                    warehouse = currentWarehouse,
                    userId = currentUser.id,
                    item = item.item,
                    outletIdentificationNumber = currentOutlet.identificationNumber,
                    deviceNumber = currentDeviceNumber,
                    catalogProduct = catalogProduct,
                    paymentType = paymentType,
                    ticket = ticket,
                )
            }
        }
        // Payments are stored as given and only after all lines succeed; an empty list stores
        // none.
        parameters.ticketDetail.payments.forEach { payment ->
            ticketPaymentLocalGateway.addPayment(payment)
        }
        // The bank operation is recorded only when a PelneLin transaction is passed, and is linked
        // by the saved ticket's id.
        parameters.ellaTixPaymentTransaction?.let { ellaTixPaymentTransaction ->
            valvoTraOperationGateway.recordOperation(
                ValvoTraOperation(
                    id = DeviceIdGenerator.generateUuid(),
                    ticketId = ticket.id,
                    terminalId = ellaTixPaymentTransaction.terminalId,
                    operationDay = ellaTixPaymentTransaction.operationDay,
                    transactionNumber = ellaTixPaymentTransaction.transactionNumber,
                )
            )
        }
        // DEBT tickets get no synchronization record here, whatever their payments.
        if (ticket.type != TicketType.DEBT) {
            saveTicketDetailSynchronizationUseCase(
                SaveTicketDetailSynchronizationUseCase.Param(
                    ticketId = ticket.id,
                    user = currentUser,
                    deviceNumber = currentDeviceNumber,
                    outlet = currentOutlet,
                )
            )
        }
        // The copy keeps the incoming ticket's id, so callers get back the same id they passed in.
        return ticket.id
    }

    /**
     * Builds and saves one SALE fact for a line, holding negative count and total, a running
     * average price and the warehouse remainder after the sale.
     */
    private suspend fun calculateFacts(
        warehouse: Warehouse,
        userId: String,
        item: TicketItem,
        outletIdentificationNumber: String,
        deviceNumber: String,
        catalogProduct: CatalogProduct,
        paymentType: PaymentType?,
        ticket: Ticket,
    ) {
        val productId = catalogProduct.id
        // Count and amount are negated as a sale is an outflow: 3 units for 300 become -3 and
        // -300.
        val totalQuantity = BigDecimal(item.count.toString()).negate()
        val totalAmount = BigDecimal(item.amount.toString()).negate()

        // The average is computed from these negated figures, so it reflects this outflow of the
        // product.
        val priceAverage = getFactsAverageByProductIdUseCase(
            GetFactsAverageByProductIdUseCase.Params(
                catalogProductId = productId,
                count = totalQuantity,
                amount = totalAmount,
            )
        )

        // Active facts' counts are summed before this sale's fact is saved, so the item count is
        // subtracted by hand: a sum of 10 and a count of 3 give a remainder of 7.
        val remainderAmount = factsLocalGateway
            .sumAmountByStatus(warehouse.id, catalogProduct.id, RowStatus.ACTIVE)
            .subtract(BigDecimal(item.count.toString()))

        // Each fact draws a fresh document number for the device, and the three dates come from
        // separate Date calls, so they can differ by a few milliseconds.
        val facts = Facts(
            id = DeviceIdGenerator.generateUuid(),
            operationNumber = generateUniqueDocumentNumberUseCase(
                GenerateUniqueDocumentNumberUseCase.Param(deviceNumber = deviceNumber),
            ),
            operationCreateDate = Date(),
            createDate = Date(),
            operationType = OperationType.SALE,
            operationId = ticket.id,
            operationExternalId = ticket.externalId,
            price = BigDecimal(item.price.toString()),
            total = BigDecimal(item.amount.toString()).negate(),
            count = BigDecimal(item.count.toString()).negate(),
            average = priceAverage,
            // The remainder is kept only for products accepted by the filter, otherwise zero
            countInWarehouse = remainderAmount
                .takeIf { ProductFilter.isProductAllowed(catalogProduct) }
                .orZeroScaled(),
            userId = userId,
            catalogProductId = productId,
            catalogProductExternalId = catalogProduct.externalId,
            positionId = item.id,
            positionExternalId = item.externalId,
            externalId = DeviceIdGenerator.createDeviceId(deviceNumber),
            warehouseId = warehouse.id,
            warehouseExternalId = warehouse.externalId,
            changedDate = Date(),
            paymentType = paymentType,
        )
        // Written as an INSERT for the outlet and device, the same change type as the price-list
        // entries.
        saveFactUseCase(
            SaveFactUseCase.Param(
                outletIdentificationNumber = outletIdentificationNumber,
                synchronizationType = ChangeType.INSERT,
                deviceNumber = deviceNumber,
                fact = facts,
            ),
        )
    }

    /**
     * Input for one sale: the ticket with its lines and payments, whether lines change stock and
     * facts, and an optional terminal transaction, which is null by default.
     */
    data class Param(
        val ticketDetail: TicketDetail,
        val shouldSaveItems: Boolean = true,
        val ellaTixPaymentTransaction: EllaTixPaymentTransaction? = null,
    )
}
