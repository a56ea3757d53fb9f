package kz.soldanor.trinity

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.common.CashlessPayment
import app.debtor2.Debtor
import app.payment.CombinedPaymentDialog
import app.sale.payment.PrintPaymentDialog
import app.ticket.TicketLocalGateway
import app.ticket3.TicketDialog
import app.ticket3.TicketFragment
import app.cashlesspayment.ui.SelectCashlessPaymentDialog
import app.util.formatAmount
import app.weight.WeightDialog
import app.wiring.NotIntegratedPaymentDialog
import cashbox2.CashboxOperations
import cashless.payment.CashlessPaymentRepository
import com.google.android.material.textfield.TextInputLayout
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import debtor.lite.search.DebtorLiteSearchDialog
import debtor.search2.DebtorRepository
import debtor.usecase.SaveDebtor
import dialog.QuestionDialogFragment
import java.io.File
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.settings.ui.scale.ScalesSettingsDialog
import kz.soldanor.trinity.ticket.model.TicketType
import kz.soldanor.trinity.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import payment.ui.PaymentFragment
import sale.ui.DiscountDialogFragment
import sale.ui.EditSaleProductDialog
import sale.ui.PriceDialog
import sale.ui.SaleFragment
import stubs.devices.ReceiptPrinterStandIn
import stubs.devices.ScalesStandIn

/** Building a receipt on the sale screen, paying it and the fiscal check. */
@RunWith(FreshAppRunner::class)
class SaleTest {

    // a shop of a person: its ИИН's fifth digit is 0
    private val run = AppRun(SHOP.copy(organization = SHOP.organization.copy(xin = "770203400118")))
    private val printer = ReceiptPrinterStandIn.usb("Front printer", number = 2)
    private lateinit var main: MainActivity

    /** Signs in, binds the sale cashbox, puts three products in the catalog and opens the sale screen. */
    @Before
    fun openSale() {
        printer.attach(announce = false)
        main = run.signInToMain(SHOP.users.first())
        run.bindSaleCashbox("CB-1")
        run.saveProduct("Green tea", "100001", "450", "4601234567893")
        run.saveProduct("Black tea", "100002", "300", "4601234567800")
        run.saveProduct("Apples", "100003", "0", "2000000000015", measure = "166", weighed = true)
        run.openFromDrawer(main, R.id.nav_fiscal, SaleFragment::class.java)
    }

    @After
    fun stop() = run.stop()

    private fun sale() = main.shown() as SaleFragment

    /** Types [digits] on the search numpad, a touch on each key, the matches shown after each. */
    private fun type(digits: String) {
        val numpad = sale().requireView().findViewById<View>(R.id.searchableNumpadFragment)
        for (digit in digits) {
            run.pass()
            touch(numpad.findViewById(DIGITS[digit - '0']))
        }
        run.pass()
    }

    /** Drags a finger in the middle of [window] from [from] to [to] (its y) as a user does: down, moves, a rest, up. */
    private fun drag(window: View, from: Float, to: Float) {
        val time = SystemClock.uptimeMillis()
        for (step in 0..14) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 14 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val y = from + (to - from) * minOf(step, 10) / 10
            MotionEvent.obtain(time, time + step * 50L, action, window.width / 2f, y, 0).also { window.dispatchTouchEvent(it) }.recycle()
        }
        run.pass()
    }

    /** Touches the match showing [text] below the numpad: the panel dragged up by the numpad's height first, back down after. */
    private fun touchMatch(text: String) {
        val numpad = sale().field<View>(R.id.numpadView)
        val matches = sale().field<RecyclerView>(R.id.recyclerView)
        run.settle(3_000) { text in texts(matches) }
        // on the numpad's lowest row
        val low = IntArray(2).also { numpad.getLocationInWindow(it) }[1] + numpad.height - 28f
        drag(numpad.rootView, low, low - numpad.height)
        touch(checkNotNull((0 until matches.childCount).map(matches::getChildAt).firstOrNull { text in texts(it) }) { "no match '$text'" })
        run.pass()
        drag(numpad.rootView, low - numpad.height, low + 56)
    }

    /** The cart's texts, its rows laid out as on a phone. */
    private fun cartTexts(): List<String> {
        val cart = sale().field<RecyclerView>(R.id.saleRecyclerView)
        rowWith(cart, "")
        // laid out in its place again at the next frame
        cart.requestLayout()
        return texts(cart).filter { it.isNotBlank() }
    }

    private fun total() = sale().field<TextView>(R.id.amountValueTextView).text.toString()

    /**
     * A scanned barcode, a code typed on the numpad and a picked row fill the cart (an unknown
     * barcode adds nothing); a line's count is edited, a weighed product without price takes its weight from the
     * scales and asks its price (empty entries refused), a line is removed; the cart is paid in cash with change and
     * the buyer's IIN (a short IIN refused), the backend registers the fiscal check, the receipt prints and is shared
     * as a PDF; the next receipt is cancelled.
     */
    @Test
    fun receiptIsBuiltPaidInCashAndShared() {
        // the shop's scales, chosen in the settings, weigh 2.375 kg
        val scales = ScalesStandIn().apply { weight = BigDecimal("2.375") }
        scales.attach()
        run.openSettings(main).field<View>(R.id.tv_scale).performClick()
        val choice = run.inSettings(main, ScalesSettingsDialog::class.java)
        val found = choice.field<AutoCompleteTextView>(R.id.scalesAutoCompleteTextView)
        run.settle(3_000) { (0 until found.adapter.count).any { found.adapter.getItem(it).toString() == scales.name } }
        val index = (0 until found.adapter.count).first { found.adapter.getItem(it).toString() == scales.name }
        found.onItemClickListener.onItemClick(null, found, index, 0)
        choice.field<View>(R.id.positiveButton).performClick()
        run.openFromDrawer(main, R.id.nav_fiscal, SaleFragment::class.java)

        run.scan(main, "4601234567893")
        run.settle(3_000) { "Green tea" in cartTexts() }
        assertTrue(cartTexts().toString(), "Green tea" in cartTexts())
        run.scan(main, "9999999999999")
        assertEquals(listOf("Green tea"), cartTexts().filter { it.endsWith("tea") })
        val code = sale().field<TextView>(R.id.tiet_code)
        assertEquals("9999999999999", code.text.toString())
        code.text = ""
        type("100002")
        touchMatch("Black tea")
        run.settle(3_000) { "Black tea" in cartTexts() }
        assertEquals(money("750"), total())

        // the weight read from the scales (an empty one refused), then the price (refused empty)
        code.text = ""
        type("100003")
        touchMatch("Apples")
        val weight = run.awaitDialog<WeightDialog>(sale())
        val weighed = weight.field<TextView>(R.id.weightEditText)
        run.settle(3_000) { weighed.text.toString() == "2.375" }
        assertEquals("2.375", weighed.text.toString())
        weighed.text = ""
        tap(weight.field(R.id.weighButton))
        assertTrue(weight.field<TextInputLayout>(R.id.weightInputLayout).error != null)
        scales.weight = BigDecimal("1.5")
        run.settle(3_000) { weighed.text.toString() == "1.500" }
        tap(weight.field(R.id.weighButton))

        val price = run.awaitDialog<PriceDialog>(sale())
        tap(price.field(R.id.b_save))
        assertTrue(price.field<TextInputLayout>(R.id.priceTextInputLayout).error != null)
        price.field<TextView>(R.id.priceTextInputEditText).text = "200"
        tap(price.field(R.id.b_save))
        run.settle(3_000) { "Apples" in cartTexts() }
        assertEquals(money("1050"), total())

        // Green tea's count becomes 2
        checkNotNull(rowWith(sale().field(R.id.saleRecyclerView), "Green tea")).performClick()
        val edit = run.awaitDialog<EditSaleProductDialog>(sale())
        assertEquals("450.00", edit.field<TextView>(R.id.totalTextInputEditText).text.toString())
        edit.field<TextView>(R.id.countTextInputEditText).text = "2"
        tap(edit.field(R.id.saveButton))
        run.settle(3_000) { total() == money("1500") }
        assertEquals(money("1500"), total())

        // Black tea's minus at one asks to remove the line
        checkNotNull(rowWith(sale().field(R.id.saleRecyclerView), "Black tea")).findViewById<View>(R.id.minusButton).performClick()
        run.settle(1_000)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        run.settle(3_000) { "Black tea" !in cartTexts() }
        assertEquals(money("1200"), total())

        tap(sale().field(R.id.saveFloatActionButton))
        val payment = run.awaitShown(main, PaymentFragment::class.java)

        // a short IIN is refused; 1500 paid for 1200 gives 300 change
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

        // the receipt is shared as a PDF through the FileProvider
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
        val header = PdfTextExtractor(PdfReader(file.readBytes())).getTextFromPage(1)
        assertTrue(header, "${main.getString(R.string.print_iin)} 770203400118" in header)

        // the toolbar's close closes the receipt
        val toolbar = ticketDialog.field<View>(R.id.toolbar)
        tap(closeCross(toolbar))
        run.settle(2_000) { main.supportFragmentManager.fragments.none { it is TicketDialog } }
        assertTrue(main.supportFragmentManager.fragments.none { it is TicketDialog })

        // the next receipt is cancelled
        run.awaitShown(main, SaleFragment::class.java)
        run.scan(main, "4601234567800")
        run.settle(3_000) { "Black tea" in cartTexts() }
        tap(sale().field(R.id.cancelFloatActionButton))
        run.settle(1_000)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        run.settle(3_000) { cartTexts().isEmpty() }
        assertEquals(emptyList<String>(), cartTexts())
        val tickets = runBlocking { GlobalContext.get().get<TicketLocalGateway>().getAllTickets() }
        assertEquals(listOf(TicketType.FISCAL, TicketType.CANCELED), tickets.sortedBy { it.createDate }.map { it.type })
    }

    /** Adds the products of [barcodes] by scanning and goes to payment. */
    private fun toPayment(vararg barcodes: String): PaymentFragment {
        run.awaitShown(main, SaleFragment::class.java)
        for (barcode in barcodes) run.scan(main, barcode)
        run.settle(3_000) { cartTexts().count { it.endsWith("tea") } == barcodes.size }
        tap(sale().field(R.id.saveFloatActionButton))
        return run.awaitShown(main, PaymentFragment::class.java)
    }

    /** Picks the terminal on the terminal dialog and answers the non-integrated terminal's dialog. */
    private fun payByTerminal(payment: PaymentFragment, accept: Boolean) {
        val terminals = run.awaitDialog<SelectCashlessPaymentDialog>(payment)
        run.clickRow(terminals.field(R.id.rv_cashless_payments), "Counter terminal")
        val terminal = run.awaitDialog<NotIntegratedPaymentDialog>(payment)
        tap(terminal.field(if (accept) R.id.b_accept else R.id.b_cancel))
    }

    /** Waits for the receipt after a payment (its Итого [total], when given), closes it and returns its mode (online or offline). */
    private fun closeReceipt(total: String? = null): String {
        val dialog = run.await(TicketDialog::class.java) { main.supportFragmentManager }
        val receipt = run.await(TicketFragment::class.java) { dialog.childFragmentManager }
        val mode = receipt.field<TextView>(R.id.modeTextView)
        run.settle(2_000) { mode.text.isNotEmpty() }
        total?.let { assertEquals(main.getString(R.string.ticket_total_format, money(it)), receipt.field<TextView>(R.id.totalTextView).text.toString()) }
        dialog.dismiss()
        run.settle(1_000)
        return mode.text.toString()
    }

    /**
     * A 10 % discount (150 % refused) paid without change. Card on a non-integrated terminal (cancelled
     * once, then accepted). Cash and card together (not enough refused, with its message;
     * a card amount of a lone point refused on its field). A credit sale to a
     * debtor. The checks add up in the backend's shift and its X report. Offline, a product receipt is given instead.
     */
    @Test
    fun discountCardCombinedCreditAndOfflineSales() {
        runBlocking {
            GlobalContext.get().get<CashlessPaymentRepository>().save(CashlessPayment("T-1", CashlessPaymentType.NOT_INTEGRATED, isActive = true, terminalName = "Counter terminal"))
            GlobalContext.get().get<SaveDebtor>()(Debtor("D-1", name = "Ivan Petrov", iin = "900101300007", phone = "77011234567"))
        }

        // 750 less 10 % is 675, paid exactly
        var payment = toPayment("4601234567893", "4601234567800")
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_discount))
        var discount = run.awaitDialog<DiscountDialogFragment>(payment)
        // its toolbar's cross closes it
        touch(closeCross(discount.field(R.id.toolbar)))
        run.settle(1_000) { !discount.isAdded }
        assertFalse(discount.isAdded)
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_discount))
        discount = run.awaitDialog<DiscountDialogFragment>(payment)
        // Сохранить lies below the numpad: the dialog is dragged up to it
        fun save() {
            run.pass()
            touch(reach(discount.field(R.id.addDiscountButton)))
        }
        discount.field<TextView>(R.id.discountPercentInputEditText).text = "150"
        save()
        assertEquals(main.getString(R.string.could_not_max_value_percent), discount.field<TextInputLayout>(R.id.discountPercentInputLayout).error?.toString())
        discount.field<TextView>(R.id.discountPercentInputEditText).text = "10"
        save()
        run.settle(2_000) { payment.field<TextView>(R.id.amountToPayTextInputEditText).text.toString() == BigDecimal("675").formatAmount() }
        tap(payment.field(R.id.withoutReturnPaymentButton))
        tap(run.awaitDialog<PrintPaymentDialog>(payment).field(R.id.confirmButton))
        assertEquals(main.getString(R.string.ticket_mode_online), closeReceipt(total = "675"))

        // cancelled on the terminal, nothing is paid; then accepted
        payment = toPayment("4601234567893")
        tap(payment.field(R.id.torroLorButton))
        payByTerminal(payment, accept = false)
        assertEquals(1, run.backend.checks("CB-1").size)
        tap(payment.field(R.id.torroLorButton))
        payByTerminal(payment, accept = true)
        closeReceipt()

        // 750 as 500 cash and 250 card; 400 cash alone is not enough
        payment = toPayment("4601234567893", "4601234567800")
        tap(payment.field(R.id.combinedPaymentButton))
        val combined = run.awaitDialog<CombinedPaymentDialog>(payment)
        combined.field<TextView>(R.id.tie_cash).text = "400"
        run.settle(500)
        val short = combined.field<TextView>(R.id.tv_insufficient_amount)
        assertTrue(short.isShown)
        assertEquals(main.getString(R.string.amount_insufficient), short.text.toString())
        assertFalse(combined.field<View>(R.id.b_confirm).isEnabled)
        // a card amount of a lone point is refused on its field, and the dialog stays
        combined.field<TextView>(R.id.tie_cash).text = "800"
        combined.field<TextView>(R.id.tie_card).text = "."
        run.settle(500)
        tap(combined.field(R.id.b_confirm))
        run.settle(500)
        assertTrue(combined.isAdded)
        assertEquals(main.getString(R.string.incorrect_data_format), combined.field<TextInputLayout>(R.id.til_card).error?.toString())
        combined.field<TextView>(R.id.tie_cash).text = "500"
        combined.field<TextView>(R.id.tie_card).text = "250"
        run.settle(500)
        tap(combined.field(R.id.b_confirm))
        payByTerminal(payment, accept = true)
        closeReceipt()

        val checks = run.backend.checks("CB-1")
        assertEquals(listOf("675.00", "450.00", "750.00"), checks.map { it.total.toPlainString() })
        assertEquals(listOf(675.0, 0.0, 500.0), checks.map { it.cash.toDouble() })
        val report = runBlocking { GlobalContext.get().get<CashboxOperations>().createShiftReport("CB-1") }
        assertEquals(3, report.sell?.count)
        assertEquals(1875.0, report.sell!!.taken, 0.001)
        assertEquals(1875.0, report.endNonNullable.sell, 0.001)

        // on credit to Ivan Petrov, no fiscal check
        payment = toPayment("4601234567800")
        tap(payment.field(R.id.debtPaymentButton))
        val debtors = run.awaitDialog<DebtorLiteSearchDialog>(payment)
        val name = debtors.field<AutoCompleteTextView>(R.id.nameAutoCompleteTextView)
        name.setText("Ivan")
        run.settle(2_000) { name.adapter.count > 0 }
        name.onItemClickListener.onItemClick(null, name, 0, 0)
        tap(debtors.field(R.id.debtPaymentButton))
        run.awaitShown(main, SaleFragment::class.java)
        val debtor = runBlocking { GlobalContext.get().get<DebtorRepository>().findDebtors("Ivan") }.single()
        assertEquals(0, BigDecimal("300").compareTo(debtor.debtAmount))
        assertEquals(3, run.backend.checks("CB-1").size)

        // offline, the cashier agrees to a product receipt
        val network = GlobalContext.get().get<android.content.Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(network).clearAllNetworks()
        payment = toPayment("4601234567893")
        tap(payment.field(R.id.sellButton))
        val question = run.awaitDialog<QuestionDialogFragment>(payment)
        tap(question.field(R.id.positiveButton))
        assertEquals(main.getString(R.string.ticket_mode_offline), closeReceipt())
        assertEquals(3, run.backend.checks("CB-1").size)
        val tickets = runBlocking { GlobalContext.get().get<TicketLocalGateway>().getAllTickets() }
        assertEquals(listOf(TicketType.FISCAL, TicketType.FISCAL, TicketType.FISCAL, TicketType.DEBT, TicketType.PRODUCT), tickets.sortedBy { it.createDate }.map { it.type })
    }

    private companion object {
        val DIGITS = listOf(R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9)
    }
}
