package kz.soldanor.trinity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sale.payment.PrintPaymentDialog
import app.sync2.SynchronizationStatus
import app.ticket.TicketLocalGateway
import app.ticket3.TicketDialog
import app.util.formatWithUnit
import catalog.product.ui.CatalogProductsFragment
import com.google.protobuf.Any
import com.google.protobuf.Message
import com.google.protobuf.StringValue
import com.google.protobuf.util.Timestamps
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import kz.soldanor.trinity.product.model.CatalogProduct
import kz.soldanor.trinity.synchronization.internal.service.SynchronizationService
import kz.soldanor.trinity.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import payment.ui.PaymentFragment
import sale.ui.SaleFragment
import sync.item.store.SyncItemLocalStore
import synchronization.Synchronization.GoodsCatalog
import synchronization.Synchronization.ItemReceiveResult
import synchronization.Synchronization.PriceListItem
import synchronization.Synchronization.SyncCommand
import synchronization.Synchronization.SynchronizationItem
import synchronization.Synchronization.Ticket
import synchronization.Synchronization.TicketPositions

/** The catalog and sales synchronize both ways with the backend's gRPC synchronization host. */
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

    private fun queue() = runBlocking { GlobalContext.get().get<SyncItemLocalStore>().getItemsByStatus(SynchronizationStatus.NEW, 250) }

    /** The notification's stop action, as the user taps it. */
    private fun stopFromNotification(main: MainActivity) {
        val notification = shadowOf(service!!.get()).lastForegroundNotification
        assertEquals(main.getString(R.string.sync_stop), notification.actions.single().title.toString())
        notification.actions.single().actionIntent.send()
        settle { service == null }
        assertEquals(null, service)
    }

    /**
     * The app opened again: its main screen starts the upload service, which sends the queue at once. (Splash is
     * passed over: its database check can't run twice on this machine, see README.)
     */
    private fun openAgain() {
        run.launch(MainActivity::class.java)
        settle { service != null }
    }

    private fun <T : Message> received(type: Class<T>) = sync.received().filter { it.content.`is`(type) }.map { it.content.unpack(type) }

    /**
     * A product added in the back office reaches the catalog screen, and a sale made there before its fiscal
     * registration is kept without a fiscal date. The notification's stop action stops
     * the upload service. A product made in the app while sync was stopped reaches the backend once the app
     * starts again, and leaves the upload queue. A sale of a product the backend no longer knows is refused
     * with GoodsNotFound; the app queues that product again, first, and on the next upload the backend takes both.
     */
    @Test
    fun catalogAndSalesSynchronizeBothWays() {
        val main = run.signInToMain(SHOP.users.first())
        settle { service != null }

        sync.publish(change("G-MILK", GoodsCatalog.newBuilder().setUnitCode("796").setNameRu("Milk").setNameKk("Сүт")
            .addBarCodes("4870001000017").setShortCode(StringValue.of("200001")).setLordeNixCode(StringValue.of("1"))
            .setProductType(GoodsCatalog.ProductTypeEnum.Goods).build()))
        sync.publish(change("PLI-MILK", PriceListItem.newBuilder().setPriceListId("PL-1").setGoodsId("G-MILK").setSellingPrice(320.0).build()))
        sync.publish(change("T-OFFICE", Ticket.newBuilder().setCreatedDate(Timestamps.fromMillis(System.currentTimeMillis()))
            .setExternalTicketId("OFFICE-1").setTotalAmount(320.0).setAcceptedAmount(320.0).setCashboxUniqueNumber("CB-1").setOrderNumber(1)
            .addPositions(TicketPositions.newBuilder().setGoodsId("G-MILK").setCount(1.0).setPrice(320.0).setUnitCode("796").setTicketPositionExternalId("TP-OFFICE")).build()))
        settle { sync.answers().size == 3 }
        assertEquals(sync.answers().toString(), List(3) { ItemReceiveResult.Ok }, sync.answers().map { it.result })
        assertEquals(null, checkNotNull(runBlocking { GlobalContext.get().get<TicketLocalGateway>().getByExternalId("T-OFFICE") }).fiscalDate)
        val catalog = run.openFromDrawer(main, R.id.nav_catalog, CatalogProductsFragment::class.java).field<RecyclerView>(R.id.recyclerView)
        settle { rowWith(catalog, "Milk") != null }
        assertTrue(run.describe(), texts(checkNotNull(rowWith(catalog, "Milk"))).contains(BigDecimal(320).formatWithUnit()))

        // the backend loses Milk, then Milk is sold
        sync.forgetGoods("G-MILK")
        run.bindSaleCashbox("CB-1")
        val sale = run.openFromDrawer(main, R.id.nav_fiscal, SaleFragment::class.java)
        run.scan(main, "4870001000017")
        tap(sale.field(R.id.saveFloatActionButton))
        val payment = run.awaitShown(main, PaymentFragment::class.java)
        payment.field<TextView>(R.id.paidTextInputEditText).text = "320"
        tap(payment.field(R.id.sellButton))
        tap(run.awaitDialog<PrintPaymentDialog>(payment).field(R.id.confirmButton))
        run.await(TicketDialog::class.java) { main.supportFragmentManager }.dismiss()

        stopFromNotification(main)

        run.openFromDrawer(main, R.id.nav_catalog, CatalogProductsFragment::class.java)
        run.fillNewProduct(main, "Green tea", "100001", "450", "4601234567893")
        shadowOf(main).clickMenuItem(R.id.save)
        settle { queue().any { (it.data as? CatalogProduct)?.name == "Green tea" } }
        openAgain()
        settle { received(GoodsCatalog::class.java).isNotEmpty() && queue().any { (it.data as? CatalogProduct)?.externalId == "G-MILK" } }
        assertEquals(listOf("Green tea"), received(GoodsCatalog::class.java).map { it.nameRu })
        assertEquals(listOf("4601234567893"), received(GoodsCatalog::class.java).single().barCodesList)
        assertTrue(queue().none { (it.data as? CatalogProduct)?.name == "Green tea" })

        // the sale waits in the queue behind Milk, queued again; the next upload sends both
        assertTrue(received(Ticket::class.java).isEmpty())
        assertTrue(queue().any { (it.data as? CatalogProduct)?.externalId == "G-MILK" })
        stopFromNotification(main)
        openAgain()
        settle(20_000) { queue().isEmpty() }
        assertEquals(listOf("Green tea", "Milk"), received(GoodsCatalog::class.java).map { it.nameRu })
        assertEquals(listOf(listOf("G-MILK")), received(Ticket::class.java).map { ticket -> ticket.positionsList.map { it.goodsId } })
        assertEquals(emptyList<Any>(), queue())
    }
}
