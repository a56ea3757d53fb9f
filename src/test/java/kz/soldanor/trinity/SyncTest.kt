package kz.soldanor.trinity

import android.app.NotificationManager
import android.content.Context
import app.sync2.SynchronizationStatus
import catalog.CatalogProductRepository
import catalog.product.ui.CatalogProductsFragment
import com.google.protobuf.Any
import com.google.protobuf.Message
import com.google.protobuf.StringValue
import com.google.protobuf.util.Timestamps
import kotlinx.coroutines.runBlocking
import kz.soldanor.trinity.synchronization.internal.service.SynchronizationService
import kz.soldanor.trinity.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import sync.item.store.SyncItemLocalStore
import synchronization.Synchronization.GoodsCatalog
import synchronization.Synchronization.ItemReceiveResult
import synchronization.Synchronization.PriceListItem
import synchronization.Synchronization.SyncCommand
import synchronization.Synchronization.SynchronizationItem

/** P02, P03, P01: the catalog synchronizes both ways with the backend's gRPC synchronization host. */
@RunWith(FreshAppRunner::class)
class SyncTest {

    private val run = AppRun(SHOP, synchronization = true)
    private val sync = run.backend.synchronization
    private var service: ServiceController<SynchronizationService>? = null

    @After
    fun stop() {
        service?.destroy()
        run.stop()
    }

    /** Runs the services the app starts and stops, as Android does (Robolectric only records them); then [done]. */
    private fun settle(timeoutMs: Long = 10_000, done: () -> Boolean) = run.settle(timeoutMs) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.nextStartedService?.let { intent ->
            service = (service ?: Robolectric.buildService(SynchronizationService::class.java, intent).create()).withIntent(intent).startCommand(0, 1)
        }
        app.nextStoppedService?.let { service?.destroy(); service = null }
        done()
    }

    private fun change(externalId: String, content: Message) = SynchronizationItem.newBuilder()
        .setChangeId("change-$externalId").setCommand(SyncCommand.Create).setChangeDate(Timestamps.fromMillis(System.currentTimeMillis()))
        .setContent(Any.pack(content)).setExternalId(externalId).setUserLogin(StringValue.of("office@shop.test")).build()

    private fun productId(externalId: String) =
        checkNotNull(runBlocking { GlobalContext.get().get<CatalogProductRepository>().getProductByExternalId(externalId) }).id

    private fun pending() = runBlocking { GlobalContext.get().get<SyncItemLocalStore>().countByStatusOnce(SynchronizationStatus.NEW) }

    /**
     * P02: a product added in the back office reaches the catalog screen. P03: the notification's stop action stops
     * the upload service. P01: a product made in the app while it was stopped reaches the backend once the app
     * starts again, and leaves the upload queue.
     */
    @Test
    fun catalogSynchronizesBothWays() {
        val main = run.signInToMain(SHOP.users.first())
        settle { service != null }

        sync.publish(change("G-MILK", GoodsCatalog.newBuilder().setUnitCode("796").setNameRu("Milk").setNameKk("Сүт")
            .addBarCodes("4870001000017").setShortCode(StringValue.of("200001")).setLordeNixCode(StringValue.of("1"))
            .setProductType(GoodsCatalog.ProductTypeEnum.Goods).build()))
        sync.publish(change("PLI-MILK", PriceListItem.newBuilder().setPriceListId("PL-1").setGoodsId("G-MILK").setSellingPrice(320.0).build()))
        settle { sync.answers().size == 2 }
        assertEquals(sync.answers().toString(), listOf(ItemReceiveResult.Ok, ItemReceiveResult.Ok), sync.answers().map { it.result })
        val milk = checkNotNull(runBlocking { GlobalContext.get().get<CatalogProductRepository>().getProductDetailById(productId("G-MILK")) })
        assertEquals("Milk", milk.catalogProduct.name)
        assertEquals(listOf("4870001000017"), milk.barcodes.map { it.code })
        assertEquals(listOf("320"), milk.priceListItems.map { it.amount.stripTrailingZeros().toPlainString() })

        // P03
        val notification = shadowOf(service!!.get()).lastForegroundNotification
        assertEquals(main.getString(R.string.sync_stop), notification.actions.single().title.toString())
        notification.actions.single().actionIntent.send()
        settle { service == null }
        assertEquals(null, service)

        // P01
        run.openFromDrawer(main, R.id.nav_catalog, CatalogProductsFragment::class.java)
        run.fillNewProduct(main, "Green tea", "100001", "450", "4601234567893")
        shadowOf(main).clickMenuItem(R.id.save)
        settle { pending() == 2L }
        // The app opened again: its main screen starts the service. (Splash is passed over: its database check can't
        // run twice on this machine, see README.)
        run.launch(MainActivity::class.java)
        settle(20_000) { pending() == 0L }
        val goods = sync.received().filter { it.content.`is`(GoodsCatalog::class.java) }.map { it.content.unpack(GoodsCatalog::class.java) }
        assertEquals(listOf("Green tea"), goods.map { it.nameRu })
        assertEquals(listOf("4601234567893"), goods.single().barCodesList)
        assertEquals(0L, pending())
    }
}
