package kz.soldanor.trinity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import java.io.File
import java.time.Duration
import androidx.appcompat.app.AlertDialog
import app.sale.payment.PrintPaymentDialog
import app.ticket3.TicketDialog
import app.ticket3.TicketFragment
import app.weight.WeightDialog
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import payment.ui.PaymentFragment
import sale.ui.EditSaleProductDialog
import sale.ui.PriceDialog
import stubs.devices.ReceiptPrinterStandIn
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.formatWithUnit
import app.ticket.TicketLocalGateway
import kz.soldanor.trinity.ticket.model.TicketType
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import kz.soldanor.trinity.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import sale.ui.SaleFragment

/** C01–C10, C18, C20–C22: building a receipt on the sale screen, paying it and the fiscal check. */
@RunWith(FreshAppRunner::class)
class SaleTest {

    private val run = AppRun(SHOP)
    private val printer = ReceiptPrinterStandIn.usb("Front printer", number = 2)
    private lateinit var main: MainActivity

    /** Signs in, binds the sale cashbox, puts three products in the catalog and opens the sale screen. */
    @Before
    fun openSale() {
        printer.attach(announce = false)
        main = run.signInToMain(SHOP.users.first())
        run.settle(3_000) { main.shown() != null }
        run.bindSaleCashbox("CB-1")
        run.saveProduct("Green tea", "100001", "450", "4601234567893")
        run.saveProduct("Black tea", "100002", "300", "4601234567800")
        run.saveProduct("Apples", "100003", "0", "2000000000015", measure = "166", weighed = true)
        run.openFromDrawer(main, R.id.nav_fiscal, SaleFragment::class.java)
    }

    @After
    fun stop() = run.stop()

    private fun sale() = main.shown() as SaleFragment

    private fun scan(barcode: String) {
        for (key in barcode.map { KeyEvent.keyCodeFromString("KEYCODE_$it") } + KeyEvent.KEYCODE_ENTER) {
            for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
                main.dispatchKeyEvent(KeyEvent(0, 0, action, key, 0, 0, SCANNER_DEVICE, 0))
            }
        }
        run.settle(1_000)
    }

    /** Clicks [view] a second after the last click (the app's buttons ignore a click that follows another at once). */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        run.settle(500)
    }

    /** Types [digits] on the search numpad. */
    private fun type(digits: String) {
        val numpad = sale().requireView().findViewById<View>(R.id.searchableNumpadFragment)
        for (digit in digits) numpad.findViewById<View>(DIGITS[digit - '0']).performClick()
        // the search waits 300 ms after the last key (the looper's clock moves only when told)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        run.settle(1_000)
    }

    /** The cart's texts, its rows laid out as on a phone. */
    private fun cartTexts(): List<String> {
        val cart = sale().field<RecyclerView>(R.id.saleRecyclerView)
        rowWith(cart, "")
        return texts(cart).filter { it.isNotBlank() }
    }

    private fun total() = sale().field<TextView>(R.id.amountValueTextView).text.toString()

    private fun money(amount: String) = BigDecimal(amount).formatWithUnit()

    /**
     * C01–C07, C22, C05: a scanned barcode, a code typed on the numpad and a picked row fill the cart (an unknown
     * barcode adds nothing); a line's count is edited, a weighed product without price asks its weight and price
     * (empty entries refused), a line is removed; the cart is paid in cash with change and the buyer's IIN (a short
     * IIN refused), the backend registers the fiscal check, the receipt prints and is shared as a PDF; the next
     * receipt is cancelled.
     */
    @Test
    fun receiptIsBuiltPaidInCashAndShared() {
        // C01
        scan("4601234567893")
        run.settle(3_000) { "Green tea" in cartTexts() }
        assertTrue(cartTexts().toString(), "Green tea" in cartTexts())
        scan("9999999999999")
        assertEquals(listOf("Green tea"), cartTexts().filter { it.endsWith("tea") })
        val code = sale().field<TextView>(R.id.tiet_code)
        assertEquals("9999999999999", code.text.toString())
        code.text = ""
        type("100002")
        run.clickRow(sale().field(R.id.recyclerView), "Black tea")
        run.settle(3_000) { "Black tea" in cartTexts() }
        assertEquals(money("750"), total())

        // C03, C04: weight, then price, each refused empty
        code.text = ""
        type("100003")
        run.clickRow(sale().field(R.id.recyclerView), "Apples")
        val weight = run.awaitDialog<WeightDialog>(sale())
        weight.field<TextView>(R.id.weightEditText).text = ""
        tap(weight.field(R.id.weighButton))
        assertTrue(weight.field<TextInputLayout>(R.id.weightInputLayout).error != null)
        weight.field<TextView>(R.id.weightEditText).text = "1.5"
        tap(weight.field(R.id.weighButton))
        val price = run.awaitDialog<PriceDialog>(sale())
        tap(price.field(R.id.b_save))
        assertTrue(price.field<TextInputLayout>(R.id.priceTextInputLayout).error != null)
        price.field<TextView>(R.id.priceTextInputEditText).text = "200"
        tap(price.field(R.id.b_save))
        run.settle(3_000) { "Apples" in cartTexts() }
        assertEquals(money("1050"), total())

        // C02: Green tea's count becomes 2
        checkNotNull(rowWith(sale().field(R.id.saleRecyclerView), "Green tea")).performClick()
        val edit = run.awaitDialog<EditSaleProductDialog>(sale())
        edit.field<TextView>(R.id.countTextInputEditText).text = "2"
        tap(edit.field(R.id.saveButton))
        run.settle(3_000) { total() == money("1500") }
        assertEquals(money("1500"), total())

        // C05: Black tea's minus at one asks to remove the line
        checkNotNull(rowWith(sale().field(R.id.saleRecyclerView), "Black tea")).findViewById<View>(R.id.minusButton).performClick()
        run.settle(1_000)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        run.settle(3_000) { "Black tea" !in cartTexts() }
        assertEquals(money("1200"), total())

        // C06
        tap(sale().field(R.id.saveFloatActionButton))
        val payment = run.awaitShown(main, PaymentFragment::class.java)

        // C07: a short IIN is refused; 1500 paid for 1200 gives 300 change
        payment.field<TextView>(R.id.et_xin).text = "12345"
        payment.field<TextView>(R.id.paidTextInputEditText).text = "1500"
        tap(payment.field(R.id.sellButton))
        run.settle(1_000)
        assertEquals(main.getString(R.string.iin_chars_length), payment.field<TextInputLayout>(R.id.til_xin).error?.toString())
        payment.field<TextView>(R.id.et_xin).text = "900101300007"
        tap(payment.field(R.id.sellButton))
        val confirm = run.awaitDialog<PrintPaymentDialog>(payment)
        assertEquals(money("300"), confirm.field<TextView>(R.id.returnAmountTextView).text.toString())
        tap(confirm.field(R.id.confirmButton))

        val ticketDialog = run.await(TicketDialog::class.java) { main.supportFragmentManager }
        val ticket = run.await(TicketFragment::class.java) { ticketDialog.childFragmentManager }
        val checks = run.backend.checks("CB-1")
        assertEquals(1, checks.size)
        assertEquals(BigDecimal("1200.00"), checks[0].total)
        assertEquals(BigDecimal("1200.00"), checks[0].cash)
        run.settle(3_000) { ticket.field<TextView>(R.id.fiscalAttributeTextView).text.contains(checks[0].fiscalNumber) }
        assertTrue(ticket.field<TextView>(R.id.fiscalAttributeTextView).text.contains(checks[0].fiscalNumber))
        assertTrue(printer.printedText(), printer.printedText().contains("Apples"))

        // C22: the receipt is shared as a PDF through the FileProvider
        while (shadowOf(main).nextStartedActivity != null) Unit
        tap(ticket.field(R.id.shareTicketButton))
        run.settle(5_000) { shadowOf(main).peekNextStartedActivity() != null }
        val chooser = checkNotNull(shadowOf(main).nextStartedActivity) { "nothing shared" }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        val pdf = shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("kz.soldanor.trinity.provider", pdf.authority)
        // (Robolectric's content resolver can't open the file on this JDK: the file behind the uri is read)
        val file = File(main.cacheDir, checkNotNull(pdf.lastPathSegment))
        assertEquals("%PDF", file.readText().take(4))

        // C05: the next receipt is cancelled
        ticketDialog.dismiss()
        run.awaitShown(main, SaleFragment::class.java)
        scan("4601234567800")
        run.settle(3_000) { "Black tea" in cartTexts() }
        tap(sale().field(R.id.cancelFloatActionButton))
        run.settle(1_000)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        run.settle(3_000) { cartTexts().isEmpty() }
        assertEquals(emptyList<String>(), cartTexts())
        val tickets = runBlocking { GlobalContext.get().get<TicketLocalGateway>().getAllTickets() }
        assertEquals(listOf(TicketType.FISCAL, TicketType.CANCELED), tickets.sortedBy { it.createDate }.map { it.type })
    }

    private companion object {
        const val SCANNER_DEVICE = 1
        val DIGITS = listOf(R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9)
    }
}
