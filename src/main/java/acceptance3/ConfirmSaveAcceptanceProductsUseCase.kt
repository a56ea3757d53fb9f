/*
 * Confirms goods received against an existing acceptance. It first resolves the current user,
 * outlet, warehouse, active price list, device number, acceptance and supplier, and fails with a
 * specific error if any is missing. It then turns the submitted positions into new acceptance
 * products. On a finished confirmation, it also updates price list items, cost facts and warehouse
 * stock per product. It saves the products, stores the acceptance with its new status and purchase
 * total, and queues one UPDATE synchronization record describing the whole acceptance.
 */
package acceptance3

import app.base.UseCase
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.common.Outlet
import app.common.RowStatus
import app.common.User
import app.pricelistitem.GetPriceListItemByCatalogProductUseCase
import app.pricelistitem.SavePriceListItemUseCase
import app.sync2.AcceptancePaymentSync
import app.sync2.AcceptanceProductSync
import app.sync2.ChangeType
import app.sync2.SynchronizationRecord
import app.sync2.SynchronizationStatus
import app.util.DeviceIdGenerator
import app.warehouse.Warehouse
import app.acceptance.AcceptanceProductDetailGateway
import acceptance.AcceptanceStatus
import acceptance.model.AcceptanceProductPosition
import acceptance2.AcceptanceDetail
import catalog.CatalogProductRepository
import facts.domain.FactsLocalGateway
import facts.domain.GetFactsAverageByProductIdUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.acceptance.AcceptanceError
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.entity.PaymentType
import kz.soldanor.trinity.facts.model.Facts
import kz.soldanor.trinity.pricelist.domain.model.PriceList
import kz.soldanor.trinity.pricelistitem.model.PriceListItem
import kz.soldanor.trinity.synchronization.model.OperationType
import kz.soldanor.trinity.synchronization.model.SynchronizationItemContent
import outlet2.GetCurrentUserOutletUseCase
import pricelist.usecase.GetPriceList
import supplier.usecase.GetSupplierUseCase
import sync.item.store.SyncItemLocalStore
import app.acceptance5.AcceptanceProduct
import user.GetCurrentUserUseCase
import warehouse.usecase.GetWarehouseUseCase
import warehouseitem.SaveWarehouseItemUseCase
import acceptance.gateway.AcceptanceLocalGateway
import acceptancedetail.gateway.AcceptanceDetailLocalGateway
import java.math.BigDecimal
import java.util.Date

/**
 * Every collaborator is a local gateway, store or use case. All writes go to local storage or into
 * synchronization records with status NEW.
 */
class ConfirmSaveAcceptanceProductsUseCase(
    private val acceptanceLocalGateway: AcceptanceLocalGateway,
    private val acceptanceDetailLocalGateway: AcceptanceDetailLocalGateway,
    private val acceptanceProductLocalGateway: AcceptanceService,
    private val acceptanceProductDetailLocalGateway: AcceptanceProductDetailGateway,
    private val catalogProductLocalGateway: CatalogProductRepository,
    private val factsLocalGateway: FactsLocalGateway,
    private val synchronizationLocalGateway: SyncItemLocalStore,
    private val getFactsAverageByProductIdUseCase: GetFactsAverageByProductIdUseCase,
    private val savePriceListItemUseCase: SavePriceListItemUseCase,
    private val getPriceListItemByProductUseCase: GetPriceListItemByCatalogProductUseCase,
    private val getCurrentOrganizationPriceListUseCase: GetPriceList,
    private val getCurrentUseCase: GetCurrentUserUseCase,
    private val saveWarehouseItemUseCase: SaveWarehouseItemUseCase,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    private val getCurrentUserOutletUseCase: GetCurrentUserOutletUseCase,
    private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase,
    private val getSupplierUseCase: GetSupplierUseCase
) : UseCase<ConfirmSaveAcceptanceProductsUseCase.Param, Unit>() {

    /**
     * Overrides the base class dispatcher with Dispatchers.IO, because doWork consists of gateway
     * and store calls.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * All lookups that can throw come before any write, so a missing user, outlet, warehouse,
     * price list, device number, acceptance or supplier aborts the call with nothing saved.
     */
    override suspend fun doWork(parameters: Param) {

        // Both the user's id and login are used later: the id goes into each fact, and the login
        // goes into every synchronization record and warehouse item save.
        val user = getCurrentUseCase.execute(Unit) ?: throw BaseError.UserNotFound
        //получаем текущую торговую точку
        val currentUserOutlet = getCurrentUserOutletUseCase.execute(Unit) ?: throw BaseError.OutletNotFound

        //получаем склад пользователя
        val currentUserWarehouse = getCurrentUserWarehouseUseCase.execute(Unit) ?:
        throw BaseError.WarehouseNotFound

        //Получаем активный прайс-лист
        val currentPriceList = getCurrentOrganizationPriceListUseCase.execute(Unit) ?:
        throw BaseError.PriceListNotFound

        //Получаем идентификационный номер текущего устройства
        val currentDeviceNumber = getCurrentDeviceNumberUseCase.execute(Unit) ?:
        throw BaseError.DeviceNumberNotFound

        //получаем приемку по id
        val foundAcceptance =  acceptanceDetailLocalGateway.getById(parameters.acceptanceId)
            ?: throw AcceptanceError.AcceptanceNotFound

        // The supplier is looked up only for its externalId, which the acceptance synchronization
        // content carries.
        val supplier = getSupplierUseCase(
            GetSupplierUseCase.Param(foundAcceptance.acceptance.supplierId)
        ) ?: throw BaseError.SupplierNotFound

        //создаем список полученных продуктов
        val acceptanceProducts = parameters.productItems.map {
            // Each position becomes a product with a fresh UUID and a device-based externalId.
            // Confirming the same positions twice therefore yields products with different ids.
            AcceptanceProduct(
                id = DeviceIdGenerator.generateUuid(),
                externalId = DeviceIdGenerator.createDeviceId(currentDeviceNumber),
                acceptanceId = foundAcceptance.acceptance.id,
                catalogProductId = it.catalogProductDetail.catalogProduct.id,
                count = it.count,
                salePrice = it.salePrice,
                purchasePrice = it.purchasePrice,
                extraPrice = it.extraPrice,
                isSaveSalePrice = it.isSaveSalePrice
            )
        }

        // Only a finished confirmation changes the price list, facts and warehouse stock. An
        // unfinished one just saves the products and marks the acceptance NOT_END_RASSHITIE.
        if(parameters.isFinished) {
            // Runs before acceptProducts, so a catalog product missing in updateDependencies
            // throws before the products or the acceptance status are saved.
            updateDependencies(
                    foundAcceptance,
                    acceptanceProducts,
                    currentUserOutlet,
                    currentDeviceNumber,
                    currentUserWarehouse,
                    currentPriceList,
                    user
            )
        }

        //сохраняем полученные продукты
        acceptanceProductLocalGateway.acceptProducts(foundAcceptance.acceptance.id, acceptanceProducts)

        // isFinished true gives RASSHITA; false gives NOT_END_RASSHITIE.
        val acceptanceStatus =
                if (parameters.isFinished) AcceptanceStatus.RASSHITA
                else AcceptanceStatus.NOT_END_RASSHITIE

        // Starts at zero, so an empty product list stores productsAmount 0.
        var productsAmount: BigDecimal = BigDecimal.valueOf(0)
        acceptanceProducts.forEach {
            // Sums each product's purchaseTotal. For example, two products with totals 100 and 50
            // give productsAmount 150.
            productsAmount = productsAmount.add(it.purchaseTotal)
        }

        // Only status and productsAmount change; the other acceptance fields are copied unchanged
        // into the record that insert stores.
        val updateAcceptance = foundAcceptance.acceptance.copy(
                status = acceptanceStatus,
                productsAmount = productsAmount
        )
        //обновить статус приемки на NOT_END_RASSHITIE/RASSHITA
        acceptanceLocalGateway.insert(updateAcceptance)

        // This id, outlet number and timestamp belong to the single acceptance UPDATE record built
        // below, not to the per-product records from updateDependencies.
        val syncId = DeviceIdGenerator.generateUuid()
        val outletIdentificationNumber = currentUserOutlet.identificationNumber
        val changeDateTime = Date()

        // Product details are read back from the gateway after acceptProducts, so the synchronized
        // product list comes from stored details rather than the in-memory acceptanceProducts.
        val products = acceptanceProductDetailLocalGateway.getProductDetails(updateAcceptance.id)
        val productsSync = products.map {
            // Each synchronized product refers to its catalog product by externalId instead of the
            // local id.
            AcceptanceProductSync(
                count = it.acceptanceProduct.count,
                purchasePrice = it.acceptanceProduct.purchasePrice,
                extraPrice = it.acceptanceProduct.extraPrice,
                salePrice = it.acceptanceProduct.salePrice,
                catalogProductExternalId = it.catalogProductDetail.catalogProduct.externalId,
                externalId = it.acceptanceProduct.externalId
            )
        }

        // Exactly one CASH payment is sent, with an amount equal to the purchase total just
        // computed.
        val payment = listOf(
            AcceptancePaymentSync(
                externalId = DeviceIdGenerator.createDeviceId(currentDeviceNumber),
                amount = updateAcceptance.productsAmount,
                type = PaymentType.CASH)
        )

        // The arguments are positional, so their order must follow the Acceptance content
        // constructor. Both amount and productsAmount are passed, and the status is the new one
        // from updateAcceptance.
        val content = SynchronizationItemContent.Acceptance(
            updateAcceptance.externalId,
            updateAcceptance.documentNumber,
            updateAcceptance.dateTime,
            updateAcceptance.acceptanceNumber,
            supplier.externalId,
            updateAcceptance.amount,
            updateAcceptance.status,
            updateAcceptance.type,
            updateAcceptance.dayCount,
            updateAcceptance.isWithoutPay,
            updateAcceptance.paymentStatus,
            updateAcceptance.productsAmount,
            currentUserWarehouse.externalId,
                productsSync,
                payment)

        //отправить изменение приемки на синхронизацию
        val synchronization = SynchronizationRecord(syncId,
            outletIdentificationNumber,
            ChangeType.UPDATE,
            changeDateTime,
            content,
            SynchronizationStatus.NEW,
            currentDeviceNumber,
            user.login)

        //сохранить изменение приемки
        synchronizationLocalGateway.saveSynchronization(synchronization)

    }

    /**
     * For each product, this keeps the price list, cost facts and warehouse stock in step with the
     * received goods. Every write here also goes out for synchronization, through the save use
     * cases or a fact record.
     */
    private suspend fun updateDependencies(
            foundAcceptance: AcceptanceDetail,
            acceptanceProducts: List<AcceptanceProduct>,
            currentUserOutlet: Outlet,
            currentDeviceNumber: String,
            currentUserWarehouse: Warehouse,
            currentPriceList: PriceList,
            user: User
    ) {
        //У каждого продукта может быть свой себестоимость, для хранения этой информации существует facts apis
        // Every catalog product is looked up before any write, so a product missing from the
        // catalog stops the call before any product is processed.
        val catalogProducts = acceptanceProducts.map {
            // The catalogProducts list keeps the order of acceptanceProducts, which lets the loop
            // below pair them by index.
            catalogProductLocalGateway.getProductById(it.catalogProductId) ?:
            throw BaseError.CatalogProductNotFound
        }
        // Price list rule per product: with no existing item, a new one is inserted with the sale
        // and purchase prices. With an existing item and isSaveSalePrice true, its amount and
        // purchasePrice are overwritten and sent as an UPDATE. With an existing item and
        // isSaveSalePrice false, the price list is left untouched.
        acceptanceProducts.forEachIndexed { index, it ->

            val catalogProduct = catalogProducts[index]

            //получить продукт прейскуранта по catalogProductId
            val alreadyExistPriceListItem = getPriceListItemByProductUseCase.execute(
                    GetPriceListItemByCatalogProductUseCase.Param(
                            it.catalogProductId,
                            currentPriceList.id
                    )
            )

            //если такого продукта нет в списке то добавить новый элемент в прейскурант
            //если продукт существует но надо обновоить его прейскуранта по id
            if(alreadyExistPriceListItem == null || it.isSaveSalePrice) {
                //создать прейскурантный продукт
                //продукт прейскуранта может быть существующим или создается заново, зависит от
                //alreadyExistPriceListItem == null
                val productPriceList = alreadyExistPriceListItem?.copy(
                        amount = it.salePrice,
                        purchasePrice = it.purchasePrice
                ) ?: PriceListItem(
                        id = DeviceIdGenerator.generateUuid(),
                        amount = it.salePrice,
                        catalogProductId = it.catalogProductId,
                        catalogProductExternalId = catalogProduct.externalId,
                        externalId = DeviceIdGenerator.createDeviceId(currentDeviceNumber),
                        priceListId = currentPriceList.id,
                        priceListExternalId = currentPriceList.externalId,
                        changedDate = Date(),
                        purchasePrice = it.purchasePrice
                )

                //сохранить прейскурантный продукт и выложить на синхронизацию изменения
                savePriceListItemUseCase.execute(
                    SavePriceListItemUseCase.Param(
                            priceListItem = productPriceList,
                            outletIdentificationNumber = currentUserOutlet.identificationNumber,
                            deviceNumber = currentDeviceNumber,
                            synchronizationType = if(alreadyExistPriceListItem == null) ChangeType.INSERT
                            else ChangeType.UPDATE,
                            user = user
                    )
                )
            }

            //получить прошлый суммарное число товаров на складе
            val prevCountProductsOnWarehouse = factsLocalGateway.sumAmountByStatus(
                    warehouseId = currentUserWarehouse.id,
                    catalogProductId = it.catalogProductId,
                    status = RowStatus.ACTIVE
            )
            //посчитать новый суммарное число продуктов на складе
            val countProductsOnWarehouse = prevCountProductsOnWarehouse.add(it.count)

            //получить среднее значение себестоимости
            val facts = getFactsAverageByProductIdUseCase.execute(
                    GetFactsAverageByProductIdUseCase.Params(
                            catalogProductId = it.catalogProductId,
                            amount = it.purchaseTotal,
                            count = it.count
                    )
            )

        // The warehouse count is summed from active facts before this fact is inserted, so
        // countInWarehouse is the previous stock plus this count. For example, 10 on hand plus 5
        // received gives 15. The average comes from the facts average use case, given this
        // product's purchase total and count. The record is then passed to insertFact, and the
        // warehouse item save follows with the same count.
        val synchronization = SynchronizationRecord(
                DeviceIdGenerator.generateUuid(),
                currentUserOutlet.identificationNumber,
                type = ChangeType.INSERT,
                changeDate = Date(),
                data = Facts(
                        id = DeviceIdGenerator.generateUuid(),
                        operationNumber = foundAcceptance.acceptance.acceptanceNumber,
                        operationCreateDate = foundAcceptance.acceptance.dateTime,
                        createDate = Date(),
                        operationType = OperationType.ACCEPTANCE,
                        operationId = foundAcceptance.acceptance.id,
                        operationExternalId = foundAcceptance.acceptance.externalId,
                        price = it.purchasePrice,
                        count = it.count,
                        total = it.purchaseTotal,
                        average = facts,
                        countInWarehouse = countProductsOnWarehouse,
                        userId = user.id,
                        catalogProductId = it.catalogProductId,
                        catalogProductExternalId = catalogProduct.externalId,
                        positionId = it.id,
                        positionExternalId = it.externalId,
                        supplierId = foundAcceptance.acceptance.supplierId,
                        supplierIdExternalId = foundAcceptance.supplier.externalId,
                        externalId = DeviceIdGenerator.createDeviceId(currentDeviceNumber),
                        warehouseId = currentUserWarehouse.id,
                        warehouseExternalId = currentUserWarehouse.externalId,
                        changedDate = Date()
                ),
                status = SynchronizationStatus.NEW,
                deviceNumber = currentDeviceNumber,
                userLogin = user.login)

            //обновить продукты по факту (обновить себестоимость и число продуктов)
            factsLocalGateway.insertFact(synchronization)

            //обновить остатки товара этого склада (число товаров на складе)
            saveWarehouseItemUseCase(
                    SaveWarehouseItemUseCase.Param(
                            catalogProductId = it.catalogProductId,
                            warehouse = currentUserWarehouse,
                            count = it.count,
                            outlet = currentUserOutlet,
                            deviceNumber = currentDeviceNumber,
                            userLogin = user.login
                    )
            )
        }
    }

    /**
     * acceptanceId must match an acceptance known to the detail gateway. Each entry in
     * productItems becomes one acceptance product. isFinished chooses between a final
     * confirmation, which also updates the price list, facts and stock, and a partial save.
     */
    data class Param(
            val acceptanceId: String,
            val productItems: List<AcceptanceProductPosition>,
            val isFinished: Boolean
    )
}
