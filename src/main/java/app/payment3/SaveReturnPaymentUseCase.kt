/*
 * Records a sales return for the current user's outlet, warehouse and device, and fails with a
 * specific error if any of these, or an item's catalog product, is missing. The ticket is saved
 * first as a return sale owned by the current user. Then each item is passed to the warehouse item
 * use case, relinked to the ticket, and logged as a facts record queued for synchronization. The
 * payments and the ticket's synchronization record are stored last, and the ticket id is returned.
 */
package app.payment3

import app.analytics.AnalyticsTracker
import app.base.UseCase
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.common.RowStatus
import app.common.User
import app.sync2.ChangeType
import app.sync2.SynchronizationRecord
import app.sync2.SynchronizationStatus
import app.ticket.TicketLocalGateway
import app.ticket2.Ticket
import app.ticketdetail.SaveTicketDetailSynchronizationUseCase
import app.ticketitems.TicketItemLocalGateway
import app.ticketpayment2.TicketPaymentLocalGateway
import app.util.DeviceIdGenerator
import app.util.ProductFilter
import app.util.orZeroScaled
import app.warehouse.Warehouse
import user.GetCurrentUserUseCase
import facts.domain.FactsLocalGateway
import facts.domain.GetFactsAverageByProductIdUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.entity.PaymentType
import kz.soldanor.trinity.facts.model.Facts
import kz.soldanor.trinity.product.model.CatalogProduct
import kz.soldanor.trinity.synchronization.model.OperationType
import outlet2.GetCurrentUserOutletUseCase
import app.ticketdetail.model.TicketDetail
import app.ticketitems.model.TicketItem
import usecase.GenerateUniqueDocumentNumberUseCase
import warehouse.usecase.GetWarehouseUseCase
import warehouseitem.SaveWarehouseItemUseCase
import java.util.Date

/**
 * Every store and sync step is delegated to the injected use cases and gateways, so this class
 * only fixes the order of the writes and the values that go into them.
 */
class SaveReturnPaymentUseCase(
    private val getFactsAverageByProductIdUseCase: GetFactsAverageByProductIdUseCase,
    private val getCurrentUserOutletUseCase: GetCurrentUserOutletUseCase,
    private val factsLocalGateway: FactsLocalGateway,
    private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase,
    private val generateUniqueDocumentNumberUseCase: GenerateUniqueDocumentNumberUseCase,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    private val ticketLocalGateway: TicketLocalGateway,
    private val ticketItemLocalGateway: TicketItemLocalGateway,
    private val ticketPaymentLocalGateway: TicketPaymentLocalGateway,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val saveWarehouseItemUseCase: SaveWarehouseItemUseCase,
    private val saveTicketDetailSynchronizationUseCase: SaveTicketDetailSynchronizationUseCase,
    private val analytics: AnalyticsTracker
) : UseCase<SaveReturnPaymentUseCase.Param, String>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     * All four context lookups run before any write, so a missing user, outlet, warehouse or
     * device number throws before anything is stored.
     */
    override suspend fun execute(parameters: Param): String {
        analytics.trackEvent("use_case_save_return_payment")

        val user = getCurrentUserUseCase(Unit) ?: throw BaseError.UserNotFound
        val outlet = getCurrentUserOutletUseCase(Unit) ?: throw BaseError.OutletNotFound
        val warehouse = getCurrentUserWarehouseUseCase(Unit) ?: throw BaseError.WarehouseNotFound
        val deviceNumber = getCurrentDeviceNumberUseCase(Unit) ?: throw BaseError.DeviceNumberNotFound

        // The incoming ticket is copied with the current user's id and the return sale type. Its
        // id is kept, so the items, facts and synchronization record below all point to the same
        // ticket.
        val ticket = parameters.ticketDetail.ticket.copy(
            userId = user.id,
            saleType = SaleType.RETURN_SELL
        )
        ticketLocalGateway.saveTicket(ticket)
        parameters.ticketDetail.items.forEach {
            // An item without a catalog product throws here, but the ticket and any earlier items
            // have already been written by then.
            val catalogProduct = it.detail?.catalogProduct ?: throw BaseError.CatalogProductNotFound
            val item = it.item
            // The count is converted to BigDecimal through its string form, so the value keeps its
            // decimal digits as printed.
            saveWarehouseItemUseCase(
                SaveWarehouseItemUseCase.Param(
                    catalogProductId = catalogProduct.id,
                    count = item.count.toString().toBigDecimal(),
                    warehouse = warehouse,
                    outlet = outlet,
                    userLogin = user.login,
                    deviceNumber = deviceNumber
                )
            )
            // The item is rebuilt with the saved ticket's id, and its other fields are copied
            // unchanged.
            ticketItemLocalGateway.updateItem(
                TicketItem(
                    externalId = item.externalId,
                    catalogProductId = item.catalogProductId,
                    ticketId = ticket.id,
                    count = item.count,
                    price = item.price,
                    id = item.id
                )
            )
            // Every fact gets the payment type of the first payment, or null when the ticket has
            // no payments.
            val paymentType = parameters.ticketDetail.payments.firstOrNull()?.paymentType
            calculateFacts(
                warehouse,
                user,
                item,
                ticket,
                outlet.identificationNumber,
                deviceNumber,
                catalogProduct,
                paymentType
            )
        }

        // Payments are added only after every item has been processed, so an item failure leaves
        // them unsaved.
        parameters.ticketDetail.payments.forEach {
            ticketPaymentLocalGateway.addPayment(it)
        }

        // The synchronization record for the whole ticket is written after its items and payments
        // have been stored.
        saveTicketDetailSynchronizationUseCase(
            SaveTicketDetailSynchronizationUseCase.Param(
                ticket.id,
                user,
                deviceNumber,
                outlet
            )
        )

        return ticket.id
    }


    /**
     * Builds one facts row for a returned item and stores it wrapped in a new synchronization
     * record with INSERT type and NEW status.
     */
    private suspend fun calculateFacts(
        warehouse: Warehouse,
        user: User,
        item: TicketItem,
        ticket: Ticket,
        outletIdentificationNumber: String,
        deviceNumber: String,
        catalogProduct: CatalogProduct,
        paymentType: PaymentType?
    ) {

        // The average is requested with this item's price and count as the incoming amounts.
        val factsAverage = getFactsAverageByProductIdUseCase(
            GetFactsAverageByProductIdUseCase.Params(
                catalogProductId = item.catalogProductId,
                amount = item.price.toString().toBigDecimal(),
                count = item.count.toString().toBigDecimal()
            )
        )

        // The balance is the sum of active fact amounts for this warehouse and product, plus the
        // returned count. For example, 5 in stock and 2 returned gives 7.
        val balance = factsLocalGateway.sumAmountByStatus(
            warehouseId = warehouse.id,
            catalogProductId = catalogProduct.id,
            status = RowStatus.ACTIVE
        ).add(item.count.toString().toBigDecimal())
        // The synchronization record gets its own UUID, separate from the fact's id, and its
        // change date is taken before the fact is built.
        val synchronizationId = DeviceIdGenerator.generateUuid()
        val changeDate = Date()
        val fact =
            Facts(
                id = DeviceIdGenerator.generateUuid(),
                operationNumber = generateUniqueDocumentNumberUseCase.execute(
                    GenerateUniqueDocumentNumberUseCase.Param(deviceNumber)
                ),
                operationCreateDate = Date(),
                createDate = Date(),
                operationType = OperationType.RETURN_BUYER,
                operationId = ticket.id,
                operationExternalId = ticket.externalId,
                total = item.amount.toString().toBigDecimal(),
                count = item.count.toString().toBigDecimal(),
                price = item.price.toString().toBigDecimal(),
                average = factsAverage,
                // Products rejected by the filter get a zero balance
                countInWarehouse = balance.takeIf { ProductFilter.isProductAllowed(catalogProduct) }.orZeroScaled(),
                userId = user.id,
                catalogProductId = catalogProduct.id,
                catalogProductExternalId = catalogProduct.externalId,
                positionId = item.id,
                positionExternalId = item.externalId,
                externalId = DeviceIdGenerator.createDeviceId(deviceNumber),
                warehouseId = warehouse.id,
                warehouseExternalId = warehouse.externalId,
                changedDate = Date(),
                paymentType = paymentType
            )
        // The outlet number, device number and user login are stored on the synchronization
        // record, not on the fact.
        factsLocalGateway.insertFact(
            SynchronizationRecord(
                id = synchronizationId,
                type = ChangeType.INSERT,
                changeDate = changeDate,
                data = fact,
                status = SynchronizationStatus.NEW,
                outletIdentificationNumber = outletIdentificationNumber,
                deviceNumber = deviceNumber,
                userLogin = user.login
            )
        )
    }

    /**
     * The ticket detail carries the ticket, its items with their catalog details, and the payments
     * that are stored.
     */
    data class Param(
        val ticketDetail: TicketDetail
    )
}
