/*
 * Loads bundled JSON seed files from the app's assets and replays each record as an INSERT
 * synchronization item, as though it had arrived through a normal sync. execute resolves the
 * current user first, lists the assets folder once, then processes up to five files inside a
 * single runSuspended block in a fixed order: suppliers, goods catalogs, price list items,
 * warehouse items, facts. Each record becomes a SynchronizationItem stamped with the current time
 * and the user's login and is handed to SynchronizeItemUseCase one at a time. A file missing from
 * the folder is skipped. Catalog and price list records that fail are logged and skipped, while a
 * failure in the other three sections propagates out of runSuspended.
 */
package clientscript

import android.content.res.AssetManager
import app.base.UseCase
import app.debt.search.TransactionRunner
import app.log.Log.logThrowable
import app.sync.mapper.OperationTypeMapper.toDomain
import app.sync.mapper.PaymentTypeMapper.toDomain
import app.sync2.ChangeType
import app.sync2.SynchronizationItem
import app.catalog.mapping.CatalogItemTypeMapper.toCatalogItemType
import app.serialization.date.DateTypeAdapter
import app.util.readAssetText
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.clientscript.model.ClientScriptGoodsCatalog
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.synchronization.model.SynchronizationItemContent
import sync.domain.SynchronizeItemUseCase
import synchronization.Synchronization
import user.GetCurrentUserUseCase
import java.math.BigDecimal
import java.util.Date
import java.util.concurrent.TimeUnit

class ClientScriptSynchronizeFromFileUseCase(
    private val transactionContract: TransactionRunner,
    private val synchronizeItemUseCase: SynchronizeItemUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
) : UseCase<ClientScriptSynchronizeFromFileUseCase.Param, Unit>() {

    /**
     * Runs on the IO dispatcher because reading asset files is blocking I/O.
     */
    override val dispatcher get() = Dispatchers.IO


    /**
     * The AssetManager is the only input. Everything the use case reads comes from it.
     */
    data class Param(
        val assets: AssetManager
    )

    /**
     * One supplier record as it appears in Contractor.json. Xin becomes the item's bin, and
     * FullName fills both name and nameKk.
     */
    private data class ClientScriptSupplier(
        @SerializedName("ExternalId") val externalId: String,
        @SerializedName("Xin") val xin: String,
        @SerializedName("FullName") val fullName: String,
        @SerializedName("Address") val address: String,
        @SerializedName("Kbe") val kbe: String
    )

    /**
     * One stock record from WarehouseItem.json. Count becomes the item's amount, keyed by GoodsId
     * and WarehouseId.
     */
    private data class ClientScriptWarehouseItem(
        @SerializedName("ExternalId") val externalId: String,
        @SerializedName("WarehouseId") val warehouseId: String,
        @SerializedName("OutletIN") val outletIN: String,
        @SerializedName("GoodsId") val goodsId: String,
        @SerializedName("Count") val count: Double
    )

    /**
     * One operation line from Fact.json. Date and CreatedDate are seconds since the epoch, and
     * Type and PaymentType are numbers resolved through the Synchronization enums' forNumber. An
     * empty ContractorId is treated the same as null.
     */
    private data class ClientScriptFact(
        @SerializedName("ExternalId") val externalId: String,
        @SerializedName("OperationId") val operationId: String,
        @SerializedName("GoodsId") val goodsId: String,
        @SerializedName("OperationItemId") val operationItemId: String,
        @SerializedName("WarehouseId") val warehouseId: String,
        @SerializedName("OutletIN") val outletIN: String,
        @SerializedName("ContractorId") val contractorId: String?,
        @SerializedName("Number") val number: String,
        @SerializedName("Date") val date: Long,
        @SerializedName("CreatedDate") val createdDate: Long,
        @SerializedName("Type") val type: Int,
        @SerializedName("Quantity") val quantity: Double,
        @SerializedName("PriceAmount") val priceAmount: Double,
        @SerializedName("TotalAmount") val totalAmount: Double,
        @SerializedName("AvgAmount") val avgAmount: Double,
        @SerializedName("QuantityOnWarehouse") val quantityOnWarehouse: Double,
        @SerializedName("PaymentType") val paymentType: Int?
    )

    /**
     * One price from PriceListItem.json. SellingPrice becomes the item's amount and PurchasePrice
     * keeps its name.
     */
    private data class ClientScriptPriceListItem(
        @SerializedName("ExternalId") val externalId: String,
        @SerializedName("PriceListId") val priceListId: String,
        @SerializedName("GoodsId") val goodsId: String,
        @SerializedName("PurchasePrice") val purchasePrice: Double,
        @SerializedName("SellingPrice") val sellingPrice: Double,
    )

    override suspend fun execute(parameters: Param) {
        /**
         * The user is resolved before any asset is touched. With no current user,
         * BaseError.UserNotFound is thrown and nothing is read or written.
         */
        val user = getCurrentUserUseCase.invoke(Unit)
            ?: throw BaseError.UserNotFound

        /**
         * The Date adapter applies to any java.util.Date field in the parsed types. The private
         * record types here carry dates as Long, so they do not use it.
         */
        val gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateTypeAdapter())
            .create()

        /**
         * Only bare file names are returned, and the checks below compare against them exactly. A
         * null listing becomes an empty array, so every section is skipped.
         */
        val paths = parameters.assets.list(CLIENTSCRIPTS_FOLDER) ?: emptyArray()

        /**
         * All five sections share one runSuspended call. The order matters if later items (prices,
         * stock, facts) refer by external id to suppliers and catalog goods inserted earlier.
         */
        transactionContract.runSuspended {

            if (SUPPLIERS_FILE in paths) {
                val json = parameters.assets.readAssetText("$CLIENTSCRIPTS_FOLDER/$SUPPLIERS_FILE")
                // The file must hold a top-level JSON array. Gson maps each element onto the
                // private type by its SerializedName keys.
                val supplierList = gson.fromJson(json, Array<ClientScriptSupplier>::class.java)

                supplierList.forEach {
                    // Every seeded record is an INSERT, and changedDate is taken fresh for each
                    // record rather than once per run.
                    val createOperation = SynchronizationItem(
                            externalId = it.externalId,
                            content = SynchronizationItemContent.Supplier(
                                    name = it.fullName,
                                    nameKk = it.fullName,
                                    bin = it.xin,
                                    address = it.address,
                                    kbe = it.kbe
                            ),
                            type = ChangeType.INSERT,
                            changedDate = Date(),
                            userLogin = user.login
                    )

                    // There is no try here, so one failing supplier stops the remaining suppliers
                    // and every later section.
                    synchronizeItemUseCase.invoke(createOperation)
                }
            }

            if (CATALOGS_FILE in paths) {
                val json = parameters.assets.readAssetText("$CLIENTSCRIPTS_FOLDER/$CATALOGS_FILE")
                gson.fromJson(json, Array<ClientScriptGoodsCatalog>::class.java)
                    .forEach { item ->
                        try {
                            // Barcodes are split on commas without trimming: "111,222" gives
                            // ["111","222"], "111, 222" gives ["111"," 222"], and null gives an
                            // empty list. An unknown productType number throws and is caught
                            // below.
                            val createOperation = SynchronizationItem(
                                    externalId = item.externalId,
                                    content = SynchronizationItemContent.GoodsCatalog(
                                            unitCode = item.unitCode,
                                            nameRu = item.nameRu,
                                            nameKk = item.nameKk,
                                            barcodes = item.barCodes?.split(",") ?: emptyList(),
                                            shortCode = item.shortCode,
                                            lordeNixId = item.centralClassifierCode,
                                            type = Synchronization.GoodsCatalog.ProductTypeEnum
                                                .forNumber(item.productType)
                                                ?.let { toCatalogItemType(it) }
                                                ?: throw RuntimeException("unknown type ${item.productType}")
                                    ),
                                    type = ChangeType.INSERT,
                                    changedDate = Date(),
                                    userLogin = user.login
                            )

                            synchronizeItemUseCase.invoke(createOperation)
                        } catch (ex: Throwable) {
                            // The failing catalog record is logged and the loop continues with the
                            // next one.
                            logThrowable(ex)
                        }
                    }
            }

            if (PRICE_LIST_FILE in paths) {
                val json = parameters.assets.readAssetText("$CLIENTSCRIPTS_FOLDER/$PRICE_LIST_FILE")
                gson.fromJson(json, Array<ClientScriptPriceListItem>::class.java)
                    .forEach {
                        try {
                            // Converting through toString keeps the short decimal form. For 0.1,
                            // BigDecimal("0.1") is exactly 0.1, while BigDecimal(0.1) would keep
                            // the long binary expansion of the double.
                            val createOperation = SynchronizationItem(
                                externalId = it.externalId,
                                content = SynchronizationItemContent.PriceListItem(
                                    amount = BigDecimal(it.sellingPrice.toString()),
                                    catalogProductExternalId = it.goodsId,
                                    priceListExternalId = it.priceListId,
                                    purchasePrice = BigDecimal(it.purchasePrice.toString()),
                                ),
                                type = ChangeType.INSERT,
                                changedDate = Date(),
                                userLogin = user.login
                            )

                            // Failures here, including a bad price, are caught below, logged, and
                            // the next price is processed.
                            synchronizeItemUseCase.invoke(createOperation)
                        } catch (ex: Throwable) {
                            logThrowable(ex)
                        }
                    }
            }

            if (WAREHOUSE_ITEMS_FILE in paths) {
                val json = parameters.assets.readAssetText("$CLIENTSCRIPTS_FOLDER/$WAREHOUSE_ITEMS_FILE")
                val supplierList = gson.fromJson(json, Array<ClientScriptWarehouseItem>::class.java)

                supplierList.forEach {
                    // The same toString conversion is used for stock, so a count of 2.5 becomes a
                    // BigDecimal of exactly 2.5.
                    val createOperation = SynchronizationItem(
                            externalId = it.externalId,
                            content = SynchronizationItemContent.WarehouseItem(
                                    amount = BigDecimal(it.count.toString()),
                                    catalogProductExternalId = it.goodsId,
                                    warehouseExternalId = it.warehouseId
                            ),
                            type = ChangeType.INSERT,
                            changedDate = Date(),
                            userLogin = user.login
                    )

                    // Like suppliers, this section has no try, so an error here ends the remaining
                    // warehouse items and skips the facts.
                    synchronizeItemUseCase.invoke(createOperation)
                }
            }

            if (FACT_FILE in paths) {
                val json = parameters.assets.readAssetText("$CLIENTSCRIPTS_FOLDER/$FACT_FILE")
                val factList = gson.fromJson(json, Array<ClientScriptFact>::class.java)

                factList.forEach {
                    // Seconds are scaled to milliseconds before building a Date, so a value of 90
                    // becomes Date(90000). An unknown operation type throws and, with no catch in
                    // this section, ends the remaining facts.
                    val createOperation = SynchronizationItem(
                            externalId = it.externalId,
                            content = SynchronizationItemContent.Fact(
                                    operationNumber = it.number,
                                    createDate = Date(TimeUnit.SECONDS.toMillis(it.createdDate)),
                                    operationCreateDate = Date(TimeUnit.SECONDS.toMillis(it.date)),
                                    operationType = Synchronization.OperationType.forNumber(it.type)
                                            ?.let { toDomain(it) }
                                            ?: throw RuntimeException("unknown operation type ${it.type}"),
                                    operationExternalId = it.operationId,
                                    price = BigDecimal(it.priceAmount.toString()),
                                    count = BigDecimal(it.quantity.toString()),
                                    total = BigDecimal(it.totalAmount.toString()),
                                    average = BigDecimal(it.avgAmount.toString()),
                                    countInWarehouse = BigDecimal(it.quantityOnWarehouse.toString()),
                                    catalogProductExternalId = it.goodsId,
                                    positionExternalId = it.operationItemId,
                                    warehouseExternalId = it.warehouseId,
                                    supplierIdExternalId = it.contractorId?.takeIf { it.isNotEmpty() },
                                    paymentType = it.paymentType?.let {
                                        // A null payment type stays null. A number that forNumber
                                        // does not recognise throws instead of being dropped.
                                        Synchronization.PaymentType.forNumber(it)
                                            ?.let { toDomain(it) }
                                            ?: throw RuntimeException("unknown payment type $it")
                                    }
                            ),
                            type = ChangeType.INSERT,
                            changedDate = Date(),
                            userLogin = user.login
                    )
                    // Facts are last, so each can refer to goods, warehouses and suppliers
                    // inserted by the sections above.
                    synchronizeItemUseCase.invoke(createOperation)
                }
            }
        }
    }

    /**
     * The folder and file names are compared case-sensitively with the names returned by
     * AssetManager.list. A file named differently is treated as absent.
     */
    companion object {
        const val CLIENTSCRIPTS_FOLDER = "clientscripts"
        const val SUPPLIERS_FILE = "Contractor.json"
        const val WAREHOUSE_ITEMS_FILE = "WarehouseItem.json"
        const val FACT_FILE = "Fact.json"
        const val CATALOGS_FILE = "GoodsCatalog.json"
        const val PRICE_LIST_FILE = "PriceListItem.json"
    }
}
