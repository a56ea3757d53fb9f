/*
 * Reads the bundled goods catalog JSON from assets, then, inside one transaction, queues an INSERT
 * synchronization record for each locally stored product whose external id is not in that catalog.
 * Each record is stamped with the current outlet's identification number, the device number and
 * the user login. All three are resolved before the transaction starts, so a missing one throws a
 * BaseError and nothing is queued.
 */
package clientscript

import android.content.res.AssetManager
import app.base.UseCase
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.debt.search.TransactionRunner
import app.serialization.date.DateTypeAdapter
import app.sync2.ChangeType
import app.sync2.SynchronizationRecord
import app.sync2.SynchronizationStatus
import app.util.DeviceIdGenerator
import app.util.readAssetText
import catalog.CatalogProductRepository
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.clientscript.model.ClientScriptGoodsCatalog
import kz.soldanor.trinity.common.model.BaseError
import outlet2.GetCurrentUserOutletUseCase
import sync.item.store.SyncItemLocalStore
import java.util.Date
import user.GetCurrentUserUseCase

class ClientScriptReSynchronizeUseCase(
    private val transactionContract: TransactionRunner,
    private val catalogProductLocalGateway: CatalogProductRepository,
    private val synchronizationLocalGateway: SyncItemLocalStore,
    private val getCurrentUserOutletUseCase: GetCurrentUserOutletUseCase,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase
) : UseCase<ClientScriptReSynchronizeUseCase.Param, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    data class Param(val assets: AssetManager)

    override suspend fun doWork(parameters: Param) {
        /**
         * The DateTypeAdapter registration makes Gson parse every Date field in the catalog
         * entries through that adapter.
         */
        val gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateTypeAdapter())
            .create()
        /**
         * This is a plain array, so the filter below scans it once per stored product: 500 stored
         * products against 200 catalog entries is up to 100,000 id comparisons.
         */
        val products = gson.fromJson(
            parameters.assets.readAssetText("clientscripts/GoodsCatalog.json"),
            Array<ClientScriptGoodsCatalog>::class.java
        )
        /**
         * These lookups run outside the transaction, so a missing outlet, device number or user
         * fails before anything is read or written.
         */
        val outlet = getCurrentUserOutletUseCase(Unit) ?: throw BaseError.OutletNotFound
        val deviceNumber = getCurrentDeviceNumberUseCase(Unit) ?: throw BaseError.DeviceNumberNotFound
        val currentUser = getCurrentUserUseCase(Unit) ?: throw BaseError.UserNotFound
        /**
         * All saves share one transaction. Each record gets a fresh UUID and a changeDate of
         * Date(0), the epoch. Its payload is the catalog product copied with the product's
         * barcodes list.
         */
        transactionContract.runSuspended {
            val allProducts = catalogProductLocalGateway.getAllProductDetails()
            // Queue every stored product that is absent from the bundled goods catalog
            allProducts.filter { product ->
                products.none { product.catalogProduct.externalId == it.externalId }
            }.forEach { product ->
                synchronizationLocalGateway.saveSynchronization(
                    SynchronizationRecord(
                        id = DeviceIdGenerator.generateUuid(),
                        outletIdentificationNumber = outlet.identificationNumber,
                        type = ChangeType.INSERT,
                        changeDate = Date(0),
                        data = product.catalogProduct
                            .copy(barcodes = product.barcodes),
                        status = SynchronizationStatus.NEW,
                        deviceNumber = deviceNumber,
                        userLogin = currentUser.login
                    )
                )
            }
        }
    }
}
