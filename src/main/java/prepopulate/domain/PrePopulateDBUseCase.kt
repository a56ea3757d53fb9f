/*
 * Seeds the local database from JSON files bundled as app assets, then runs preference-gated
 * passes over the sync queue. execute checks each reference table in turn (measures, write-off
 * purposes, return-supplier purposes, central classifiers, bank references). It parses the
 * matching file under pre_populate_json only when that check reports no data, and passes the rows
 * to the owning save use case or gateway. It then calls up to four private steps, chosen by
 * preference getters: two queue existing acceptances and tickets for synchronization, and two
 * patch pending catalog-product and price-list records that lack fields.
 */
package prepopulate.domain

import acceptancedetail.gateway.AcceptanceDetailLocalGateway
import android.content.Context
import app.acceptance.AcceptanceProductDetailGateway
import app.base.UseCase
import app.bankreference.BankReferenceRepository
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.lordenix.CentralClassifierRepository
import app.lordenix.mapping.CentralClassifierMapper
import app.lordenix.usecase.CheckCentralClassifierUseCase
import app.common.RowStatus
import app.debt.search.TransactionRunner
import posting.data.PostingRepository
import app.norlanex.HasReturnSupplierPurposesUseCase
import app.norlanex.SaveReturnSupplierPurposesUseCase
import app.serialization.date.DateTypeAdapter
import app.sync2.AcceptancePaymentSync
import app.sync2.AcceptanceProductSync
import app.sync2.ChangeType
import app.sync2.SynchronizationRecord
import app.sync2.SynchronizationStatus
import app.ticket.TicketLocalGateway
import app.ticketdetail.SaveTicketDetailSynchronizationUseCase
import user.GetCurrentUserUseCase
import app.util.AppPreferences
import app.util.DeviceIdGenerator
import app.util.readAssetText
import app.warehouse.WarehouseLocalGateway
import app.writeoff.usecase.HasWriteOffPurposesUseCase
import app.writeoff.usecase.SaveWriteOffPurposesUseCase
import com.google.gson.GsonBuilder
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.bankreference.domain.model.BankReference
import kz.soldanor.trinity.centralclassifier.model.CentralClassifierXLS
import kz.soldanor.trinity.centralclassifier.model.CentralClassifiers
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.entity.PaymentType
import kz.soldanor.trinity.measure.domain.model.Measure
import kz.soldanor.trinity.pricelistitem.model.PriceListItem
import kz.soldanor.trinity.product.model.CatalogProduct
import kz.soldanor.trinity.returnsupplierpurpose.model.ReturnSupplierPurpose
import kz.soldanor.trinity.synchronization.model.SynchronizationItemContent
import kz.soldanor.trinity.writeoffpurpose.model.WriteOffPurpose
import measure.usecase.CheckMeasureLocalUseCase
import measure.usecase.SaveMeasuresUseCase
import sync.item.store.SyncItemLocalStore

/**
 * Use case with no input and no result; every dependency is injected, and it keeps no state
 * between calls apart from what it writes to the database and preferences.
 */
class PrePopulateDBUseCase(
    private val context: Context,
    private val preferences: AppPreferences,
    private val bankReferenceLocalGateway: BankReferenceRepository,
    private val centralClassifierLocalGateway: CentralClassifierRepository,
    private val acceptanceDetailLocalGateway: AcceptanceDetailLocalGateway,
    private val acceptanceProductDetailLocalGateway: AcceptanceProductDetailGateway,
    private val synchronizationLocalGateway: SyncItemLocalStore,
    private val warehouseLocalGateway: WarehouseLocalGateway,
    private val ticketLocalGateway: TicketLocalGateway,
    private val outletLocalGateway: PostingRepository,
    private val existsMeasuresUseCase: CheckMeasureLocalUseCase,
    private val saveMeasuresUseCase: SaveMeasuresUseCase,
    private val saveWriteOffPurposesUseCase: SaveWriteOffPurposesUseCase,
    private val existsWriteOffPurposesUseCase: HasWriteOffPurposesUseCase,
    private val saveReturnSupplierPurposesUseCase: SaveReturnSupplierPurposesUseCase,
    private val existsReturnSupplierPurposesUseCase: HasReturnSupplierPurposesUseCase,
    private val existsCentralClassifiersUseCase: CheckCentralClassifierUseCase,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val saveTicketDetailSynchronizationUseCase: SaveTicketDetailSynchronizationUseCase,
    private val transactionContract: TransactionRunner
) : UseCase<Unit, Unit>() {

    /**
     * Asset reads, JSON parsing and database writes all run on the IO dispatcher.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Unit) {
        // One Gson instance serves every asset; the registered DateTypeAdapter handles any Date
        // fields in the parsed models.
        val gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateTypeAdapter())
            .create()
        val assetManager = context.assets

        // Each seeding block runs only when its table is reported empty, so repeated calls leave
        // existing rows untouched.
        if (!existsMeasuresUseCase(Unit)) {
            gson.fromJson(
                assetManager.readAssetText("pre_populate_json/measure.json"),
                Array<Measure>::class.java
            ).also {
                // An empty array in the asset writes nothing, so the measure check stays false and
                // the asset is parsed again on the next call.
                if (it.isNotEmpty()) {
                    saveMeasuresUseCase(it.toList())
                }
            }
        }

        if (!existsWriteOffPurposesUseCase(Unit)) {
            gson.fromJson(
                assetManager.readAssetText("pre_populate_json/write_off_purpose.json"),
                Array<WriteOffPurpose>::class.java
            ).also {
                if (it.isNotEmpty()) {
                    saveWriteOffPurposesUseCase(it.toList())
                }
            }
        }

        if (!existsReturnSupplierPurposesUseCase(Unit)) {
            gson.fromJson(
                assetManager.readAssetText("pre_populate_json/return_supplier_purpose.json"),
                Array<ReturnSupplierPurpose>::class.java
            ).also {
                if (it.isNotEmpty()) {
                    // Unlike the other save use cases, this one takes its list wrapped in its own
                    // Param type.
                    saveReturnSupplierPurposesUseCase(SaveReturnSupplierPurposesUseCase.Param(it.toList()))
                }
            }
        }

        if (!existsCentralClassifiersUseCase(CheckCentralClassifierUseCase.Param())) {
            // Classifiers have no empty check; each parsed entry is converted by
            // CentralClassifierMapper.fromXls and saved through its own save call, so an empty
            // array simply saves nothing.
            gson.fromJson(
                assetManager.readAssetText("pre_populate_json/central_classifier.json"),
                Array<CentralClassifierXLS>::class.java
            ).forEach {
                centralClassifierLocalGateway.save(CentralClassifierMapper.fromXls(it))
            }
        }

        if (!bankReferenceLocalGateway.hasReferences()) {
            gson.fromJson(
                assetManager.readAssetText("pre_populate_json/bank_references.json"),
                Array<BankReference>::class.java
            ).also {
                if (it.isNotEmpty()) {
                    // Bank references go through replaceAll, not an append.
                    bankReferenceLocalGateway.replaceAll(it.toList())
                }
            }
        }

        // One-time migrations, each switched off by its preference flag once done
        if (preferences.isOfflineMode()) {
            // The four steps run in this fixed order after all seeding, and each one runs on every
            // call while its getter returns true; after each step the code calls the setter shown
            // on the following line.
            addAcceptancesToSync()
            preferences.setSyncEnabled(false)
        }
        if (preferences.isBiometricEnabled()) {
            addTicketsToSync()
            preferences.setNotificationsEnabled(false)
        }
        if (preferences.isAnalyticsEnabled()) {
            checkProductInSynchronization()
            preferences.setOfflineMode(false)
        }
        if (preferences.isAutoLogin) {
            checkPriceListItemInSynchronization()
            preferences.setAnalyticsEnabled(false)
        }
    }

    private suspend fun addAcceptancesToSync() {
        // Both lookups throw before the loop starts, so a missing user or device number queues no
        // acceptance at all.
        val user = getCurrentUserUseCase(Unit) ?: throw BaseError.UserNotFound
        val deviceNumber = getCurrentDeviceNumberUseCase(Unit) ?: throw BaseError.DeviceNumberNotFound
        // Only ACTIVE acceptance details are read; the skipped ones with no warehouse or outlet
        // are not marked in any way, so they are skipped again on later runs.
        for (acceptanceDetail in acceptanceDetailLocalGateway.getAll(RowStatus.ACTIVE)) {
            // Acceptances without a known warehouse or outlet are skipped
            val warehouse = warehouseLocalGateway.getById(acceptanceDetail.acceptance.warehouseId) ?: continue
            val outlet = outletLocalGateway.findById(warehouse.outletId) ?: continue
            // Each record gets a fresh UUID, ChangeType.INSERT, the current time and status NEW,
            // and is tagged with the outlet's identification number, the device number and the
            // user's login.
            synchronizationLocalGateway.saveSynchronization(
                SynchronizationRecord(
                    DeviceIdGenerator.generateUuid(),
                    outlet.identificationNumber,
                    ChangeType.INSERT,
                    Date(),
                    SynchronizationItemContent.Acceptance(
                        acceptanceDetail.acceptance.externalId,
                        acceptanceDetail.acceptance.documentNumber,
                        acceptanceDetail.acceptance.dateTime,
                        acceptanceDetail.acceptance.acceptanceNumber,
                        acceptanceDetail.supplier.externalId,
                        acceptanceDetail.acceptance.amount,
                        acceptanceDetail.acceptance.status,
                        acceptanceDetail.acceptance.type,
                        acceptanceDetail.acceptance.dayCount,
                        acceptanceDetail.acceptance.isWithoutPay,
                        acceptanceDetail.acceptance.paymentStatus,
                        acceptanceDetail.acceptance.productsAmount,
                        warehouse.externalId,
                        acceptanceProductDetailLocalGateway.getProductDetails(acceptanceDetail.acceptance.id).map {
                            // Each stored product line is mapped to its sync form, referencing the
                            // catalog product by its external id rather than the local one.
                            AcceptanceProductSync(
                                externalId = it.acceptanceProduct.externalId,
                                count = it.acceptanceProduct.count,
                                purchasePrice = it.acceptanceProduct.purchasePrice,
                                extraPrice = it.acceptanceProduct.extraPrice,
                                catalogProductExternalId = it.catalogProductDetail.catalogProduct.externalId,
                                salePrice = it.acceptanceProduct.salePrice
                            )
                        },
                        listOf(
                            AcceptancePaymentSync(
                                DeviceIdGenerator.createDeviceId(deviceNumber),
                                acceptanceDetail.acceptance.productsAmount,
                                PaymentType.CASH
                            )
                        )
                    ),
                    SynchronizationStatus.NEW,
                    deviceNumber,
                    user.login
                )
            )
        }
    }

    private suspend fun addTicketsToSync() {
        // Each ticket is handed to SaveTicketDetailSynchronizationUseCase by id; building the sync
        // record for it is left entirely to that use case.
        ticketLocalGateway.getAllTickets().forEach { ticket ->
            saveTicketDetailSynchronizationUseCase.execute(
                SaveTicketDetailSynchronizationUseCase.Param(ticket.id)
            )
        }
    }

    // Products queued without a central classifier get the ANOTHER classifier
    private suspend fun checkProductInSynchronization() {
        // Reading the pending items and writing the patched copies both happen inside one
        // runSuspended block of the TransactionRunner.
        transactionContract.runSuspended {
            synchronizationLocalGateway.getPendingItems().forEach { item ->
                val product = item.data as? CatalogProduct
                if (product != null && product.lordeNixId.isNullOrEmpty()) {
                    // The saved record is a copy of the queued one, so its id, status and every
                    // field other than lordeNixId stay the same.
                    synchronizationLocalGateway.saveSynchronization(
                        item.copy(
                            data = product.copy(lordeNixId = CentralClassifiers.ANOTHER.code)
                        )
                    )
                }
            }
        }
    }

    // Price list items queued without a purchase price or status get default values
    private suspend fun checkPriceListItemInSynchronization() {
        transactionContract.runSuspended {
            // The pending queue is read again here, so it also covers items patched by the product
            // step above.
            synchronizationLocalGateway.getPendingItems().forEach { item ->
                val priceListItem = item.data as? PriceListItem
                // Only a missing field triggers a rewrite; items that already have both a purchase
                // price and a status are not saved again.
                if (priceListItem != null && (priceListItem.purchasePrice == null || priceListItem.status == null)) {
                    synchronizationLocalGateway.saveSynchronization(
                        item.copy(
                            data = priceListItem.copy(
                                purchasePrice = priceListItem.purchasePrice ?: BigDecimal.ZERO,
                                status = priceListItem.status ?: RowStatus.ACTIVE
                            )
                        )
                    )
                }
            }
        }
    }
}
