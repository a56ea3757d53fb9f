/*
 * Receives one SynchronizationItem, reads its externalId and change type, and picks a branch by
 * the class of its content. A DELETE goes straight to the matching repository or gateway as a
 * status update. Any other change goes to a private save method, which looks up the stored row,
 * reuses its id or generates a UUID, copies the received fields, carries over fields the content
 * lacks from the stored row, and writes it. Acceptances and tickets also rewrite their child rows
 * after the header, and call generateDocumentNumber when the received number is empty.
 */
package sync.domain

import acceptance.Acceptance
import acceptance.gateway.AcceptanceLocalGateway
import acceptance3.AcceptanceService
import app.acceptance5.AcceptanceProduct
import app.barcode3.BarcodeGateway
import app.base.UseCase
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.common.RowStatus
import app.lordenix.CentralClassifierRepository
import app.pricelistitem.PriceListItemLocalGateway
import app.supplier2.SupplierRepository
import app.sync2.ChangeType
import app.sync2.SynchronizationItem
import app.ticket.TicketLocalGateway
import app.ticket2.Ticket
import app.ticketitems.TicketItemLocalGateway
import app.ticketitems.model.TicketItem
import app.ticketpayment2.TicketPaymentLocalGateway
import app.util.DeviceIdGenerator
import app.warehouse.WarehouseLocalGateway
import app.warehouseitem.WarehouseItemLocalGateway
import cashbox2.CashboxRepository
import catalog.CatalogProductRepository
import facts.domain.FactsLocalGateway
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.barcode.model.Barcode
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.facts.model.Facts
import kz.soldanor.trinity.centralclassifier.model.CentralClassifier
import kz.soldanor.trinity.pricelist.domain.model.PriceList
import kz.soldanor.trinity.pricelistitem.model.PriceListItem
import kz.soldanor.trinity.product.model.CatalogProduct
import kz.soldanor.trinity.supplier.model.Supplier
import kz.soldanor.trinity.synchronization.model.SynchronizationItemContent
import kz.soldanor.trinity.warehouseitem.model.WarehouseItem
import payment5.TicketPayment
import pricelist.api.PriceListRepository
import pricelist.usecase.GetPriceList
import user.GetCurrentUserUseCase
import user.UserLocalGateway
import usecase.GenerateUniqueDocumentNumberUseCase

/**
 * Applies one change received from the backend's synchronization stream to the local database.
 *
 * Received changes are written straight to their tables, without a record in the outgoing
 * synchronization queue, so they are not sent back. A row already stored under the same
 * externalId keeps its local id; DELETE only marks the row [RowStatus.DELETED]. References to
 * other rows (product, warehouse, supplier, price list, cashbox) come by externalId and are
 * resolved to local ids; a missing one throws, and the caller reports the item as failed.
 */
class SynchronizeItemUseCase(
    private val supplierRepository: SupplierRepository,
    private val catalogProductRepository: CatalogProductRepository,
    private val barcodeGateway: BarcodeGateway,
    private val priceListRepository: PriceListRepository,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val priceListItemLocalGateway: PriceListItemLocalGateway,
    private val warehouseLocalGateway: WarehouseLocalGateway,
    private val warehouseItemLocalGateway: WarehouseItemLocalGateway,
    private val equipmentLocalGateway: FactsLocalGateway,
    private val centralClassifierRepository: CentralClassifierRepository,
    private val acceptanceLocalGateway: AcceptanceLocalGateway,
    private val acceptanceService: AcceptanceService,
    private val cashboxRepository: CashboxRepository,
    private val userLocalGateway: UserLocalGateway,
    private val ticketLocalGateway: TicketLocalGateway,
    private val ticketItemLocalGateway: TicketItemLocalGateway,
    private val ticketPaymentLocalGateway: TicketPaymentLocalGateway,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    private val generateUniqueDocumentNumberUseCase: GenerateUniqueDocumentNumberUseCase,
    private val getPriceList: GetPriceList,
) : UseCase<SynchronizationItem, Unit>() {

    /**
     * Set to the IO dispatcher, since every branch below is reads and writes through repositories
     * and local gateways.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Deleting an acceptance or a ticket is keyed by the externalId inside the content; every
     * other deletion uses the item's own externalId.
     */
    override suspend fun doWork(parameters: SynchronizationItem) {
        // Read once here for the status updates and the central classifier; the save methods read
        // it again from the item.
        val externalId = parameters.getExternalId()
        // Every change type except DELETE takes the save path, so a create and an update of the
        // same row both end in the same upsert.
        val deleted = parameters.getType() == ChangeType.DELETE
        // The central classifier is saved inline with no local id lookup, only the received
        // externalId and parentExternalId, and a null nameEn or nameKk is stored as an empty
        // string.
        when (val content = parameters.getContent()) {
            is SynchronizationItemContent.Supplier ->
                if (deleted) supplierRepository.updateStatus(externalId, RowStatus.DELETED)
                else saveSupplier(parameters, content)

            is SynchronizationItemContent.GoodsCatalog ->
                if (deleted) catalogProductRepository.setStatusByExternalId(externalId, RowStatus.DELETED)
                else saveCatalogProduct(parameters, content)

            is SynchronizationItemContent.PriceList ->
                if (deleted) priceListRepository.updateStatusByExternalId(externalId, RowStatus.DELETED)
                else savePriceList(parameters, content)

            is SynchronizationItemContent.PriceListItem ->
                if (deleted) priceListItemLocalGateway.updateStatusByExternalId(externalId, RowStatus.DELETED)
                else savePriceListItem(parameters, content)

            is SynchronizationItemContent.WarehouseItem ->
                if (deleted) warehouseItemLocalGateway.updateStatusByExternalId(externalId, RowStatus.DELETED)
                else saveWarehouseItem(parameters, content)

            is SynchronizationItemContent.Fact ->
                if (deleted) equipmentLocalGateway.updateStatus(externalId, RowStatus.DELETED)
                else saveFact(parameters, content)

            is SynchronizationItemContent.CentralClassifier ->
                if (deleted) centralClassifierRepository.updateStatus(externalId, RowStatus.DELETED)
                else centralClassifierRepository.save(
                    CentralClassifier(
                        externalId = externalId,
                        name = content.name,
                        nameEn = content.nameEn ?: "",
                        nameKk = content.nameKk ?: "",
                        parentExternalId = content.parentExternalId,
                    )
                )

            is SynchronizationItemContent.Acceptance ->
                if (deleted) acceptanceLocalGateway.updateStatus(content.externalId, RowStatus.DELETED)
                else saveAcceptance(content)

            is SynchronizationItemContent.Ticket ->
                if (deleted) ticketLocalGateway.updateStatus(content.externalId, RowStatus.DELETED)
                else saveTicket(parameters, content)
        }
    }

    /**
     * nameEn and isOwner do not come from the content: an existing supplier keeps its values, a
     * new one gets "" and false, while changedDate always takes the item's date.
     */
    private suspend fun saveSupplier(item: SynchronizationItem, content: SynchronizationItemContent.Supplier) {
        // Looked up by the item's externalId so an update keeps the local id that facts and
        // acceptances store as supplierId.
        val existing = supplierRepository.getByExternalId(item.getExternalId())
        // SupplierRepository.delete writes the row as given (an insert-or-replace of the entity),
        // unlike save, which also queues the change for sending.
        supplierRepository.delete(
            Supplier(
                id = existing?.id ?: DeviceIdGenerator.generateUuid(),
                externalId = item.getExternalId(),
                name = content.name,
                nameKk = content.nameKk,
                nameEn = existing?.nameEn ?: "",
                bin = content.bin,
                address = content.address,
                isOwner = existing?.isOwner ?: false,
                kbe = content.kbe,
                changedDate = item.getChangedDate(),
            )
        )
    }

    /**
     * nameEn and shouldShowWeight are kept from a stored product; a new product gets "" and true.
     */
    private suspend fun saveCatalogProduct(item: SynchronizationItem, content: SynchronizationItemContent.GoodsCatalog) {
        val existing = catalogProductRepository.getProductByExternalId(item.getExternalId())
        // Fixed before the barcodes are built, because each Barcode carries this id as its
        // catalogProductId.
        val id = existing?.id ?: DeviceIdGenerator.generateUuid()
        // Empty codes are dropped and the first remaining one becomes the main barcode: ["",
        // "4601", "4602"] gives barcode "4601" with both codes in barcodes, and an all-empty list
        // gives barcode "".
        val barcodes = content.barcodes.filter { it.isNotEmpty() }.map { Barcode(code = it, catalogProductId = id) }
        catalogProductRepository.updateProduct(
            CatalogProduct(
                id = id,
                name = content.nameRu,
                nameEn = existing?.nameEn ?: "",
                nameKk = content.nameKk,
                barcode = barcodes.firstOrNull()?.code ?: "",
                barcodes = barcodes,
                shortCode = content.shortCode,
                externalId = item.getExternalId(),
                lordeNixId = content.lordeNixId,
                unitCode = content.unitCode,
                type = content.type,
                changedDate = item.getChangedDate(),
                shouldShowWeight = existing?.shouldShowWeight ?: true,
            )
        )
        // The received list replaces the product's barcodes.
        barcodeGateway.deleteBarcodes(id)
        // Runs after deleteBarcodes so the new list is not removed along with the old one.
        barcodeGateway.saveBarcodes(barcodes)
    }

    /**
     * The price list keeps its local id, nameEn and organizationId; only a new list takes the
     * organization of the current user.
     */
    private suspend fun savePriceList(item: SynchronizationItem, content: SynchronizationItemContent.PriceList) {
        val existing = priceListRepository.findByExternalId(item.getExternalId())
        // A new price list with no current user, or with a user that has no organization, throws
        // UserNotFound and nothing is written.
        val organizationId = existing?.organizationId
            ?: getCurrentUserUseCase(Unit)?.organization?.id
            ?: throw BaseError.UserNotFound
        // A null nameKk from the backend is stored as an empty string.
        priceListRepository.save(
            PriceList(
                id = existing?.id ?: DeviceIdGenerator.generateUuid(),
                externalId = item.getExternalId(),
                name = content.name,
                nameEn = existing?.nameEn ?: "",
                nameKk = content.nameKk ?: "",
                organizationId = organizationId,
                changedDate = item.getChangedDate(),
            )
        )
    }

    /**
     * The product must already be stored; if its change has not been applied yet, this throws
     * CatalogProductNotFound before any write.
     */
    private suspend fun savePriceListItem(item: SynchronizationItem, content: SynchronizationItemContent.PriceListItem) {
        val product = catalogProductRepository.getProductByExternalId(content.catalogProductExternalId)
            ?: throw BaseError.CatalogProductNotFound
        // An item whose price list is not stored here goes to the price list in use.
        val priceList = priceListRepository.findByExternalId(content.priceListExternalId)
            ?: getPriceList(Unit)
        // isFavorites is not in the content: an existing item keeps its flag, a new one starts as
        // false.
        val existing = priceListItemLocalGateway.findByExternalId(item.getExternalId())
        // priceListExternalId comes from the list found above, so after the fallback it names the
        // list in use, not the one the backend sent.
        priceListItemLocalGateway.update(
            PriceListItem(
                id = existing?.id ?: DeviceIdGenerator.generateUuid(),
                amount = content.amount,
                catalogProductId = product.id,
                catalogProductExternalId = product.externalId,
                externalId = item.getExternalId(),
                priceListId = priceList.id,
                priceListExternalId = priceList.externalId,
                isFavorites = existing?.isFavorites ?: false,
                changedDate = item.getChangedDate(),
                purchasePrice = content.purchasePrice,
            )
        )
    }

    /**
     * Both the product and the warehouse must already be stored; either one missing throws before
     * anything is written.
     */
    private suspend fun saveWarehouseItem(item: SynchronizationItem, content: SynchronizationItemContent.WarehouseItem) {
        val product = catalogProductRepository.getProductByExternalId(content.catalogProductExternalId)
            ?: throw BaseError.CatalogProductNotFound
        val warehouse = warehouseLocalGateway.getByExternalId(content.warehouseExternalId)
            ?: throw BaseError.WarehouseNotFound
        // Falls back to the row for the same warehouse and product, so a row made locally for that
        // pair is overwritten with the received externalId and amount instead of a second row
        // being added for the pair.
        val existing = warehouseItemLocalGateway.getWarehouseItemByExternalId(item.getExternalId())
            ?: warehouseItemLocalGateway.getWarehouseItem(warehouse.id, product.id)
        // amount is stored as received, replacing the stored quantity rather than adding to it.
        warehouseItemLocalGateway.insert(
            WarehouseItem(
                id = existing?.id ?: DeviceIdGenerator.generateUuid(),
                amount = content.amount,
                catalogProductId = product.id,
                catalogProductExternalId = product.externalId,
                externalId = item.getExternalId(),
                warehouseId = warehouse.id,
                warehouseExternalId = warehouse.externalId,
                changedDate = item.getChangedDate(),
            )
        )
    }

    /**
     * Unlike saveTicket, a fact whose user is found neither by login nor as the current user is
     * still saved, with an empty userId.
     */
    private suspend fun saveFact(item: SynchronizationItem, content: SynchronizationItemContent.Fact) {
        val product = catalogProductRepository.getProductByExternalId(content.catalogProductExternalId)
            ?: throw BaseError.CatalogProductNotFound
        val warehouse = warehouseLocalGateway.getByExternalId(content.warehouseExternalId)
            ?: throw BaseError.WarehouseNotFound
        // A fact without a supplier externalId gets a null supplierId; one that names a supplier
        // not stored here throws SupplierNotFound.
        val supplierId = content.supplierIdExternalId?.let {
            (supplierRepository.getByExternalId(it) ?: throw BaseError.SupplierNotFound).id
        }
        // The fact is credited to the user who made the change when known here, else to the
        // current user.
        val userId = userLocalGateway.getUsersByLogin(item.getUserLogin()).firstOrNull()?.id
            ?: getCurrentUserUseCase(Unit)?.id
            ?: ""
        // operationId and positionId are local ids the content does not carry: a stored fact keeps
        // them, a new fact gets null, and only the matching external ids are filled.
        val existing = equipmentLocalGateway.getFactByExternalId(item.getExternalId())
        equipmentLocalGateway.saveFacts(
            Facts(
                id = existing?.id ?: DeviceIdGenerator.generateUuid(),
                operationNumber = content.operationNumber,
                createDate = content.createDate,
                operationCreateDate = content.operationCreateDate,
                operationType = content.operationType,
                operationId = existing?.operationId,
                operationExternalId = content.operationExternalId,
                price = content.price,
                count = content.count,
                total = content.total,
                average = content.average,
                countInWarehouse = content.countInWarehouse,
                userId = userId,
                catalogProductId = product.id,
                catalogProductExternalId = product.externalId,
                positionId = existing?.positionId,
                positionExternalId = content.positionExternalId,
                supplierId = supplierId,
                supplierIdExternalId = content.supplierIdExternalId,
                externalId = item.getExternalId(),
                warehouseId = warehouse.id,
                warehouseExternalId = warehouse.externalId,
                changedDate = item.getChangedDate(),
                paymentType = content.paymentType,
            )
        )
    }

    /**
     * Keyed by the externalId inside the content, not the item's. The supplier and warehouse must
     * be stored, and the header row is inserted before the items so acceptProducts gets the same
     * acceptanceId.
     */
    private suspend fun saveAcceptance(content: SynchronizationItemContent.Acceptance) {
        val supplier = supplierRepository.getByExternalId(content.supplierExternalId)
            ?: throw BaseError.SupplierNotFound
        val warehouse = warehouseLocalGateway.getByExternalId(content.warehouseExternalId)
            ?: throw BaseError.WarehouseNotFound
        val existing = acceptanceLocalGateway.getByExternalId(content.externalId)
        // Reused on update so the items attached below stay under the same acceptance.
        val acceptanceId = existing?.id ?: DeviceIdGenerator.generateUuid()
        acceptanceLocalGateway.insert(
            Acceptance(
                id = acceptanceId,
                externalId = content.externalId,
                acceptanceNumber = content.acceptanceNumber.ifEmpty {
                    // Runs only when the received number is empty: a stored acceptance keeps its
                    // number, a new one gets a freshly generated number, and a non-empty received
                    // number is always taken as is.
                    existing?.acceptanceNumber ?: generateDocumentNumber()
                },
                dateTime = content.createdDate,
                documentNumber = content.documentNumber,
                supplierId = supplier.id,
                amount = content.amount,
                status = content.status,
                type = content.type,
                dayCount = content.dayCount,
                isWithoutPay = content.isWithoutPay,
                paymentStatus = content.paymentStatus,
                productsAmount = content.productsAmount,
                warehouseId = warehouse.id,
            )
        )
        // Items are sent only when they changed; null leaves the stored items as they are.
        content.items?.let { items ->
            acceptanceService.acceptProducts(
                acceptanceId,
                items.map {
                    // Products are resolved inside the map, so one missing product throws before
                    // acceptProducts is called, with the header above already inserted.
                    val product = catalogProductRepository.getProductByExternalId(it.getCatalogProductExternalId())
                        ?: throw BaseError.CatalogProductNotFound
                    // Each line gets a new UUID on every sync; only its externalId stays the same
                    // across syncs.
                    AcceptanceProduct(
                        id = DeviceIdGenerator.generateUuid(),
                        externalId = it.getExternalId(),
                        acceptanceId = acceptanceId,
                        catalogProductId = product.id,
                        count = it.getCount(),
                        salePrice = it.getSalePrice(),
                        purchasePrice = it.getPurchasePrice(),
                        extraPrice = it.getExtraPrice(),
                    )
                }
            )
        }
    }

    /**
     * The cashbox is found by its unique number and the user by the change's login, then as the
     * current user; with neither, UserNotFound is thrown before any ticket row is written.
     */
    private suspend fun saveTicket(item: SynchronizationItem, content: SynchronizationItemContent.Ticket) {
        val cashbox = cashboxRepository.findByUniqueNumber(content.cashboxUniqueNumber)
            ?: throw BaseError.CashboxNotFound
        val userId = userLocalGateway.getUsersByLogin(item.getUserLogin()).firstOrNull()?.id
            ?: getCurrentUserUseCase(Unit)?.id
            ?: throw BaseError.UserNotFound
        val existing = ticketLocalGateway.getByExternalId(content.externalId)
        // Reused on update; the items and payments below are stored under this id.
        val ticketId = existing?.id ?: DeviceIdGenerator.generateUuid()
        // bankCenterCreditRrn, forteBankRrn and authCode are not in the content and are carried
        // over from the stored ticket; a new ticket gets null for each.
        ticketLocalGateway.saveTicket(
            Ticket(
                id = ticketId,
                externalId = content.externalId,
                cashboxId = cashbox.id,
                userId = userId,
                createDate = content.createdDate,
                type = content.type,
                numberSequence = content.numberSequence,
                externalNumberGUID = content.externalNumberGUID.ifEmpty {
                    // Same rule as the acceptance number: an empty received value keeps the stored
                    // one or, for a new ticket, gets a freshly generated number.
                    existing?.externalNumberGUID ?: generateDocumentNumber()
                },
                totalAmount = content.totalAmount,
                acceptedAmount = content.acceptedAmount,
                returnAmount = content.returnAmount,
                saleType = content.saleType,
                discount = content.discount,
                fiscalShiftsId = content.fiscalShiftsId,
                fiscalDate = content.fiscalDate,
                fiscalAttribute = content.fiscalAttribute,
                kkmId = content.kkmId,
                garroroTransactionId = content.garroroTransactionId,
                bankCenterCreditRrn = existing?.bankCenterCreditRrn,
                cashboxAddress = content.cashboxAddress,
                cashboxRegistrationNumber = content.cashboxRegistrationNumber,
                cashboxIdentityNumber = content.cashboxIdentityNumber,
                url = content.url,
                ofdName = content.ofdName,
                ofdUrl = content.ofdUrl,
                customerXin = content.customerXin,
                forteBankRrn = existing?.forteBankRrn,
                authCode = existing?.authCode,
            )
        )
        // Positions are mapped to stored products first, so an unknown product throws before
        // replaceItems runs, leaving the saved header with its old items.
        ticketItemLocalGateway.replaceItems(
            ticketId,
            content.positions.map {
                val product = catalogProductRepository.getProductByExternalId(it.catalogProductExternalId)
                    ?: throw BaseError.CatalogProductNotFound
                TicketItem(
                    id = DeviceIdGenerator.generateUuid(),
                    externalId = it.externalId,
                    catalogProductId = product.id,
                    ticketId = ticketId,
                    count = it.count,
                    price = it.price,
                    mark = it.mark,
                )
            }
        )
        // Payments take the ticket's createdDate, and amountWithoutChange is set to the received
        // amount, so a payment of 5000 stores 5000 in both fields.
        ticketPaymentLocalGateway.savePayments(
            ticketId,
            content.payments.map {
                // Each payment gets a new UUID on every sync, like the ticket items above.
                TicketPayment(
                    id = DeviceIdGenerator.generateUuid(),
                    externalId = it.externalId,
                    paymentType = it.paymentType,
                    ticketId = ticketId,
                    amount = it.amount,
                    amountWithoutChange = it.amount,
                    createDate = content.createdDate,
                )
            }
        )
    }

    /**
     * A document number for a received document that came without one, made like the numbers of
     * documents created on this device.
     */
    private suspend fun generateDocumentNumber(): String =
        generateUniqueDocumentNumberUseCase(
            GenerateUniqueDocumentNumberUseCase.Param(deviceNumber = getCurrentDeviceNumberUseCase(Unit))
        )
}
