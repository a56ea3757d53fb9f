/*
 * Converts synchronization changes between three shapes. The first is the stored
 * SynchronizationEntity, which has one nullable column per payload kind. The second is the
 * in-memory SynchronizationRecord, which holds a single HasExternalId payload. The third is the
 * protobuf message carried inside a google.protobuf.Any. toEntity and toSynchronizations form the
 * storage round trip: toEntity files the payload by its runtime type, and toSynchronizations reads
 * back the first non-null column. fromProto tests an incoming Any against each known message type
 * and unpacks the first match into a SynchronizationItemContent, and toProtoAny does the reverse
 * for outgoing records. In both protobuf directions an unknown or unmappable payload yields null
 * rather than an exception, so callers must skip nulls.
 */
package app.sync.mapper

import app.data.HasExternalId
import kz.soldanor.trinity.centralclassifier.model.CentralClassifier
import kz.soldanor.trinity.centralclassifier.model.CentralClassifiers
import kz.soldanor.trinity.facts.model.Facts
import kz.soldanor.trinity.pricelist.domain.model.PriceList
import kz.soldanor.trinity.pricelistitem.model.PriceListItem
import kz.soldanor.trinity.product.model.CatalogProduct
import kz.soldanor.trinity.supplier.model.Supplier
import kz.soldanor.trinity.synchronization.model.SynchronizationItemContent
import kz.soldanor.trinity.synchronization.model.SynchronizationPriority
import kz.soldanor.trinity.warehouseitem.model.WarehouseItem
import app.catalog.mapping.CatalogItemTypeMapper
import app.res2.toBoolValue
import app.res2.toDoubleValue
import app.res2.toInt64Value
import app.res2.toStringValue
import app.res2.toTimestamp
import app.sync.dao.SynchronizationEntity
import app.sync2.SynchronizationItem as SynchronizationChange
import app.sync2.SynchronizationRecord
import com.google.protobuf.Any
import com.google.protobuf.StringValue
import com.google.protobuf.util.Timestamps
import java.util.Date
import synchronization.Synchronization
import acceptance.AcceptanceItemMapper
import acceptance.AcceptancePaymentMapper

object SynchronizationMapper {

    /**
     * Each entity becomes one record that keeps the same id, outlet, date, type, status, device
     * and user login. The payload is the first non-null of the nine payload columns, taken in the
     * order written, so if two were set the earlier column wins. An entity with none of them set
     * throws IllegalArgumentException with no message, and that aborts the whole list mapping.
     */
    fun toSynchronizations(entities: List<SynchronizationEntity>): List<SynchronizationRecord<HasExternalId>> {
        return entities.map {
            it.run {
                SynchronizationRecord(
                    id = id,
                    outletIdentificationNumber = outletIdentificationNumber,
                    changeDate = changeDate,
                    data = contractor ?: catalogProduct ?: priceList ?: priceListItem
                    ?: fact ?: warehouseItem ?: lordeNix ?: acceptance ?: ticket
                    ?: throw IllegalArgumentException(),
                    type = type,
                    status = status,
                    deviceNumber = deviceNumber,
                    userLogin = userLogin,
                )
            }
        }
    }

    /**
     * Returns null in three cases: the command has no domain mapping, the content is none of the
     * nine handled message types, or a required enum inside GoodsCatalog, Acceptance or Ticket
     * cannot be mapped. The `return null` calls inside the apply blocks are non-local returns from
     * fromProto itself, because apply is inline, so one bad field drops the whole change. A
     * wrapper field such as StringValue that was never set reads as its default instance, whose
     * value is "". The repeated `isNotEmpty() else null` pattern therefore turns both unset and
     * empty into null.
     */
    fun fromProto(item: Synchronization.SynchronizationItem): SynchronizationChange? {
        val changeType = SyncCommandMapper.toDomain(item.command) ?: return null
        // Declared without a value so the compiler can check that every branch of the when assigns
        // it. The else branch returns instead of assigning, which is what makes the read at the
        // end legal.
        val content: SynchronizationItemContent
        when {
            // `is` checks the Any's type URL against the message class before unpack parses the
            // bytes. The first matching branch wins.
            item.content.`is`(Synchronization.Contractor::class.java) -> item.content.unpack(
                Synchronization.Contractor::class.java
            ).apply {
                // Both name and nameKk take fullName, so the two never differ on import.
                // toProtoAny, in turn, sends only name, as fullName.
                content = SynchronizationItemContent.Supplier(
                    address = address,
                    name = fullName,
                    nameKk = fullName,
                    kbe = kbe,
                    bin = xin,
                )
            }

            item.content.`is`(Synchronization.GoodsCatalog::class.java) -> item.content.unpack(
                Synchronization.GoodsCatalog::class.java
            ).apply {
                // A product type with no catalog item type mapping drops the whole change through
                // a non-local return.
                val type = CatalogItemTypeMapper.toCatalogItemType(productType) ?: return null
                content = SynchronizationItemContent.GoodsCatalog(
                    barcodes = barCodesList,
                    lordeNixId = lordeNixCode.value.let {
                        if (it.isNotEmpty()) it else CentralClassifiers.ANOTHER.code
                    },
                    nameKk = nameKk,
                    nameRu = nameRu,
                    shortCode = shortCode.value ?: "",
                    unitCode = unitCode.toString(),
                    type = type
                )
            }

            item.content.`is`(Synchronization.PriceList::class.java) -> item.content.unpack(
                Synchronization.PriceList::class.java
            ).apply {
                // An unset or empty nameKk becomes null, while name is copied as it stands, even
                // when empty.
                content = SynchronizationItemContent.PriceList(
                    name = name,
                    nameKk = nameKk.value.let { if (it.isNotEmpty()) it else null }
                )
            }

            item.content.`is`(Synchronization.PriceListItem::class.java) -> item.content.unpack(
                Synchronization.PriceListItem::class.java
            ).apply {
                // Prices arrive as doubles. Kotlin's Double.toBigDecimal goes through the double's
                // string form, so 12.5 becomes 12.5 and 0.1 becomes 0.1, not the long binary
                // expansion.
                content = SynchronizationItemContent.PriceListItem(
                    catalogProductExternalId = goodsId,
                    amount = sellingPrice.toBigDecimal(),
                    purchasePrice = purchasePrice.toBigDecimal(),
                    priceListExternalId = priceListId,
                )
            }

            item.content.`is`(Synchronization.Fact::class.java) -> item.content.unpack(
                Synchronization.Fact::class.java
            ).apply {
                // Both dates convert through epoch milliseconds, so any sub-millisecond part of
                // the timestamps is dropped. The operation and payment types go through their
                // mappers with no null check. An empty contractorId becomes a null supplier id.
                content = SynchronizationItemContent.Fact(
                    catalogProductExternalId = goodsId,
                    countInWarehouse = quantityOnWarehouse.toBigDecimal(),
                    createDate = Date(Timestamps.toMillis(createdDate)),
                    operationCreateDate = Date(Timestamps.toMillis(date)),
                    count = quantity.toBigDecimal(),
                    average = avgAmount.toBigDecimal(),
                    operationType = OperationTypeMapper.toDomain(type),
                    operationExternalId = operationId,
                    operationNumber = number,
                    paymentType = PaymentTypeMapper.toDomain(paymentType),
                    positionExternalId = operationItemId,
                    price = priceAmount.toBigDecimal(),
                    supplierIdExternalId = contractorId.value.let { if (it.isNotEmpty()) it else null },
                    total = totalAmount.toBigDecimal(),
                    warehouseExternalId = warehouseId,
                )
            }

            item.content.`is`(Synchronization.WarehouseItem::class.java) -> item.content.unpack(
                Synchronization.WarehouseItem::class.java
            ).apply {
                // Stock count becomes amount through the same string-form BigDecimal conversion
                // used for prices.
                content = SynchronizationItemContent.WarehouseItem(
                    amount = count.toBigDecimal(),
                    catalogProductExternalId = goodsId,
                    warehouseExternalId = warehouseId,
                )
            }

            item.content.`is`(Synchronization.LordeNix::class.java) -> item.content.unpack(
                Synchronization.LordeNix::class.java
            ).apply {
                // Each of the three optional wrapped names maps empty to null, so a classifier
                // without a parent reads back with a null parentExternalId.
                content = SynchronizationItemContent.CentralClassifier(
                    name = name,
                    nameEn = nameEn.value.let { if (it.isNotEmpty()) it else null },
                    nameKk = nameKk.value.let { if (it.isNotEmpty()) it else null },
                    parentExternalId = parentExternalId.value.let { if (it.isNotEmpty()) it else null },
                )
            }

            item.content.`is`(Synchronization.AcceptanceSync::class.java) -> item.content.unpack(
                Synchronization.AcceptanceSync::class.java
            ).apply {
                // externalId comes from the enclosing item, not the payload, so it always equals
                // the change's own externalId. Status, type and payment status must each map, or
                // the change is dropped. supplierExternalId is taken as it stands, so an unset
                // supplier arrives as "" rather than null. dayCount is an Int64Value narrowed with
                // toInt, which keeps only the low 32 bits.
                content = SynchronizationItemContent.Acceptance(
                    externalId = item.externalId,
                    documentNumber = documentNumber.value.let { if (it.isNotEmpty()) it else null },
                    createdDate = createdDate.let { Date(Timestamps.toMillis(it)) },
                    acceptanceNumber = acceptanceNumber,
                    supplierExternalId = supplierExternalId.value,
                    amount = amount.toBigDecimal(),
                    status = AcceptanceStatusMapper.toDomain(status) ?: return null,
                    type = AcceptanceTypeMapper.toDomain(type) ?: return null,
                    dayCount = dayCount.value.toInt(),
                    isWithoutPay = isWithoutPay.value,
                    paymentStatus = AcceptancePaymentStatusMapper.toDomain(paymentStatus) ?: return null,
                    productsAmount = productsAmount.value.toBigDecimal(),
                    warehouseExternalId = warehouseExternalId,
                    items = AcceptanceItemMapper.toDomain(itemsList),
                    payments = AcceptancePaymentMapper.toDomain(paymentsTypeList),
                )
            }

            item.content.`is`(Synchronization.Ticket::class.java) -> item.content.unpack(
                Synchronization.Ticket::class.java
            ).apply {
                // type and saleType are required mappings. fiscalDate is guarded by hasFiscalDate,
                // so a missing date stays null instead of becoming Date(0), the epoch. The proto
                // changeAmount feeds returnAmount. The shift id, fiscal attribute and amounts are
                // copied without empty checks, while each optional string wrapper maps empty to
                // null.
                content = SynchronizationItemContent.Ticket(
                    externalId = item.externalId,
                    type = TicketTypeMapper.toDomain(type) ?: return null,
                    fiscalAttribute = fiscalAttribute,
                    createdDate = Date(Timestamps.toMillis(createdDate)),
                    fiscalDate = if (hasFiscalDate()) Date(Timestamps.toMillis(fiscalDate)) else null,
                    externalNumberGUID = externalTicketId,
                    totalAmount = totalAmount,
                    acceptedAmount = acceptedAmount,
                    returnAmount = changeAmount,
                    discount = discount.value,
                    saleType = SaleTypeMapper.toDomain(operationType) ?: return null,
                    fiscalShiftsId = shiftExternalId,
                    cashboxUniqueNumber = cashboxUniqueNumber,
                    numberSequence = orderNumber,
                    kkmId = kkmId.value.let { if (it.isNotEmpty()) it else null },
                    garroroTransactionId = garroroTransactionId.value.let { if (it.isNotEmpty()) it else null },
                    cashboxAddress = cashboxAddress.value.let { if (it.isNotEmpty()) it else null },
                    cashboxRegistrationNumber = cashboxRegistrationNumber.value.let { if (it.isNotEmpty()) it else null },
                    cashboxIdentityNumber = cashboxIdentityNumber.value.let { if (it.isNotEmpty()) it else null },
                    url = url.value.let { if (it.isNotEmpty()) it else null },
                    ofdName = ofdName.value.let { if (it.isNotEmpty()) it else null },
                    ofdUrl = ofdUrl.value.let { if (it.isNotEmpty()) it else null },
                    positions = TicketItemMapper.toDomain(positionsList),
                    payments = TicketPaymentMapper.toDomain(paymentsList),
                    customerXin = customerXin.value.let { if (it.isNotEmpty()) it else null },
                )
            }

            else -> return null
        }
        // Reached only after a branch has assigned content. The change date goes through epoch
        // milliseconds. The login is the wrapper's value, so an unset login arrives as "" rather
        // than null.
        return SynchronizationChange(
            type = changeType,
            externalId = item.externalId,
            changedDate = Date(Timestamps.toMillis(item.changeDate)),
            userLogin = item.userLogin.value,
            content = content,
        )
    }

    /**
     * The out projection lets a record with any HasExternalId subtype be stored. Priority comes
     * from the payload's runtime type, checked in the order written, and anything not matched
     * earlier, a Ticket included, is ranked TICKET. Each payload column is filled through a safe
     * cast, so a payload of one of these types lands in its own column and the others stay null.
     * toSynchronizations relies on this when it reads the entity back.
     */
    fun toEntity(synchronization: SynchronizationRecord<out HasExternalId>): SynchronizationEntity {
        val data = synchronization.data
        return SynchronizationEntity(
            id = synchronization.id,
            outletIdentificationNumber = synchronization.outletIdentificationNumber,
            changeDate = synchronization.changeDate,
            status = synchronization.status,
            type = synchronization.type,
            priority = when (data) {
                is Supplier -> SynchronizationPriority.SUPPLIER
                is CentralClassifier -> SynchronizationPriority.CENTRAL_CLASSIFIER
                is CatalogProduct -> SynchronizationPriority.PRODUCT
                is PriceList -> SynchronizationPriority.PRICE_LIST
                is PriceListItem -> SynchronizationPriority.PRICE_LIST_ITEM
                is Facts -> SynchronizationPriority.FACTS
                is WarehouseItem -> SynchronizationPriority.WAREHOUSE_ITEM
                is SynchronizationItemContent.Acceptance -> SynchronizationPriority.ACCEPTANCE
                else -> SynchronizationPriority.TICKET
            },
            deviceNumber = synchronization.deviceNumber,
            userLogin = synchronization.userLogin,
            contractor = data as? Supplier,
            catalogProduct = data as? CatalogProduct,
            priceList = data as? PriceList,
            priceListItem = data as? PriceListItem,
            fact = data as? Facts,
            warehouseItem = data as? WarehouseItem,
            lordeNix = data as? CentralClassifier,
            acceptance = data as? SynchronizationItemContent.Acceptance,
            ticket = data as? SynchronizationItemContent.Ticket,
        )
    }

    /**
     * Builds the message matching the payload's runtime type and packs it into Any, which records
     * the type URL that fromProto later checks. A payload of any other type gives null, and
     * nothing is packed. Only the payload is encoded here; the record's id, status and type are
     * not written into the message.
     */
    fun toProtoAny(item: SynchronizationRecord<HasExternalId>): Any? {
        val data = item.data
        return when {
            // Only name is sent, as fullName; nameKk has no field in this message.
            data is Supplier -> Synchronization.Contractor.newBuilder()
                .setAddress(data.address)
                .setFullName(data.name)
                .setKbe(data.kbe)
                .setXin(data.bin)
                .build()

            // Barcodes are flattened to their code strings, and lordeNixId and shortCode are
            // wrapped in StringValue. The product type goes back through the same
            // CatalogItemTypeMapper that fromProto uses.
            data is CatalogProduct -> Synchronization.GoodsCatalog.newBuilder()
                .addAllBarCodes(data.barcodes.map { it.code })
                .setLordeNixCode(StringValue.of(data.lordeNixId))
                .setNameKk(data.nameKk)
                .setNameRu(data.name)
                .setShortCode(StringValue.of(data.shortCode))
                .setUnitCode(data.unitCode)
                .setProductType(CatalogItemTypeMapper.toProductTypeEnum(data.type))
                .build()

            data is PriceList -> Synchronization.PriceList.newBuilder()
                .setName(data.name)
                .setNameKk(StringValue.of(data.nameKk))
                .build()

            // The BigDecimal prices are narrowed to double, so digits beyond double precision are
            // lost on the way out.
            data is PriceListItem -> Synchronization.PriceListItem.newBuilder()
                .setGoodsId(data.catalogProductExternalId)
                .setPriceListId(data.priceListExternalId)
                .setSellingPrice(data.amount.toDouble())
                .setPurchasePrice(data.purchasePrice.toDouble())
                .build()

            // Facts take outletIN from the record, not from the payload.
            data is Facts -> Synchronization.Fact.newBuilder()
                .apply {
                    // The contractor wrapper is set only for a non-null, non-empty supplier id.
                    // Otherwise it stays unset, and fromProto reads it back as null.
                    data.supplierIdExternalId
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { setContractorId(StringValue.of(it)) }
                }
                .setCreatedDate(Timestamps.fromMillis(data.createDate.time))
                .setDate(Timestamps.fromMillis(data.operationCreateDate.time))
                .setGoodsId(data.catalogProductExternalId)
                .setNumber(data.operationNumber)
                .setOperationId(data.operationExternalId)
                .setOperationItemId(data.positionExternalId)
                .setType(OperationTypeMapper.toProto(data.operationType))
                .setAvgAmount(data.average.toDouble())
                .setPriceAmount(data.price.toDouble())
                .setTotalAmount(data.total.toDouble())
                .setQuantity(data.count.toDouble())
                .setQuantityOnWarehouse(data.countInWarehouse.toDouble())
                .setWarehouseId(data.warehouseExternalId)
                .setOutletIN(item.outletIdentificationNumber)
                .apply {
                    // When the domain payment type is null, the proto field keeps its default.
                    // fromProto then hands that default to PaymentTypeMapper unchanged.
                    data.paymentType?.let { setPaymentType(PaymentTypeMapper.toProto(it)) }
                }
                .build()

            // Warehouse items also take outletIN from the record.
            data is WarehouseItem -> Synchronization.WarehouseItem.newBuilder()
                .setCount(data.amount.toDouble())
                .setGoodsId(data.catalogProductExternalId)
                .setOutletIN(item.outletIdentificationNumber)
                .setWarehouseId(data.warehouseExternalId)
                .build()

            data is CentralClassifier -> Synchronization.LordeNix.newBuilder()
                .setName(data.name)
                .setNameEn(StringValue.of(data.nameEn))
                .setNameKk(StringValue.of(data.nameKk))
                .apply {
                    // The parent id is set only when present; an unset wrapper reads back as null
                    // through fromProto's empty check.
                    data.parentExternalId?.let { setParentExternalId(StringValue.of(it)) }
                }
                .build()

            data is SynchronizationItemContent.Acceptance -> Synchronization.AcceptanceSync.newBuilder()
                .setDocumentNumber(data.documentNumber.toStringValue())
                .setCreatedDate(data.createdDate.toTimestamp())
                .setAcceptanceNumber(data.acceptanceNumber)
                .setSupplierExternalId(data.supplierExternalId.toStringValue())
                .setAmount(data.amount.toDouble())
                .setStatus(AcceptanceStatusMapper.toProto(data.status))
                .setType(AcceptanceTypeMapper.toProto(data.type))
                .setDayCount(data.dayCount.toInt64Value())
                .setIsWithoutPay(data.isWithoutPay.toBoolValue())
                .setPaymentStatus(AcceptancePaymentStatusMapper.toProto(data.paymentStatus))
                .setProductsAmount(data.productsAmount.toDoubleValue())
                .setWarehouseExternalId(data.warehouseExternalId)
                .apply {
                    // Null items or payments leave the repeated fields empty. fromProto always
                    // builds both lists from whatever repeated entries arrive.
                    data.items?.let { items -> addAllItems(items.map { AcceptanceItemMapper.toProto(it) }) }
                    data.payments?.let { payments -> addAllPaymentsType(payments.map { AcceptancePaymentMapper.toProto(it) }) }
                }
                .build()

            data is SynchronizationItemContent.Ticket -> Synchronization.Ticket.newBuilder()
                .setType(TicketTypeMapper.toProto(data.type))
                .setCreatedDate(data.createdDate.toTimestamp())
                .setExternalTicketId(data.externalNumberGUID)
                .setTotalAmount(data.totalAmount)
                .setAcceptedAmount(data.acceptedAmount)
                .setChangeAmount(data.returnAmount)
                .setOperationType(SaleTypeMapper.toProto(data.saleType))
                .setCashboxUniqueNumber(data.cashboxUniqueNumber)
                .setOrderNumber(data.numberSequence)
                .addAllPositions(data.positions.map { TicketItemMapper.toProto(it) })
                .addAllPayments(data.payments.map { TicketPaymentMapper.toProto(it) })
                .apply {
                    // Each optional Ticket field is set only when non-null. Its wrapper or
                    // timestamp then stays unset, and fromProto's empty check, or its
                    // hasFiscalDate check, restores null. The discount is converted to double
                    // before wrapping.
                    data.discount?.let { setDiscount(it.toDouble().toDoubleValue()) }
                    data.kkmId?.let { setKkmId(it.toStringValue()) }
                    data.garroroTransactionId?.let { setGarroroTransactionId(it.toStringValue()) }
                    data.cashboxAddress?.let { setCashboxAddress(it.toStringValue()) }
                    data.cashboxRegistrationNumber?.let { setCashboxRegistrationNumber(it.toStringValue()) }
                    data.cashboxIdentityNumber?.let { setCashboxIdentityNumber(it.toStringValue()) }
                    data.url?.let { setUrl(it.toStringValue()) }
                    data.ofdName?.let { setOfdName(it.toStringValue()) }
                    data.ofdUrl?.let { setOfdUrl(it.toStringValue()) }
                    data.fiscalShiftsId?.let { setShiftExternalId(it) }
                    data.fiscalDate?.let { setFiscalDate(it.toTimestamp()) }
                    data.fiscalAttribute?.let { setFiscalAttribute(it) }
                    data.customerXin?.let { setCustomerXin(it.toStringValue()) }
                }
                .build()

            else -> null
        }?.let { it -> com.google.protobuf.Any.pack(it) }
    }
}
