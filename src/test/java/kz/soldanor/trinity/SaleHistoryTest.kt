package kz.soldanor.trinity

import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.data.DateRange
import app.data.TitledValue
import app.sale.payment.PrintPaymentDialog
import app.salehistory.SaleHistoryMainFragment
import app.salehistory.SalesHistoryFragment
import app.salehistory.ui.SaleHistoryDetailFragment
import app.ticket3.TicketDialog
import app.ticket3.TicketFragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import java.math.BigDecimal
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import kz.soldanor.trinity.ticket.model.TicketType
import kz.soldanor.trinity.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import payment.ui.PaymentFragment
import saledraft.SaleDraftDetailsFragment
import saledrafts.ui.SaleDraftsFragment
import sale.ui.SaleFragment
import salehistory.SaleHistorySearchDialog
import stubs.devices.ReceiptPrinterStandIn
import com.google.android.material.R as MaterialR

/** The sales history, its search and detail, a refund, a return without receipt and the drafts. */
@RunWith(FreshAppRunner::class)
class SaleHistoryTest {

    private val run = AppRun(SHOP)
    private val printer = ReceiptPrinterStandIn.usb("Front printer", number = 2)
    private lateinit var main: MainActivity

    /** Signs in, binds the sale cashbox, puts two products in the catalog and opens the sale screen. */
    @Before
    fun openSale() {
        printer.attach(announce = false)
        main = run.signInToMain(SHOP.users.first())
        run.bindSaleCashbox("CB-1")
        run.saveProduct("Green tea", "100001", "450", "4601234567893")
        run.saveProduct("Black tea", "100002", "300", "4601234567800")
        run.openFromDrawer(main, R.id.nav_fiscal, SaleFragment::class.java)
    }

    @After
    fun stop() = run.stop()

    private fun click(view: View) {
        tap(view)
        run.settle(500)
    }

    /** The texts of each row of [list], laid out as on a phone. */
    private fun rows(list: RecyclerView): List<String> {
        rowWith(list, "")
        return (0 until list.childCount).map { texts(list.getChildAt(it)).filter(String::isNotBlank).joinToString(" ") }
    }

    private fun awaitRows(list: RecyclerView, count: Int): List<String> {
        run.settle(3_000) { rows(list).size == count }
        return rows(list)
    }

    /** Scans [barcodes] into the cart and goes on to its payment. */
    private fun toPayment(vararg barcodes: String): PaymentFragment {
        barcodes.forEach { run.scan(main, it) }
        click((main.shown() as SaleFragment).field(R.id.saveFloatActionButton))
        return run.awaitShown(main, PaymentFragment::class.java)
    }

    /** Confirms the cash payment's dialog and waits for the receipt. */
    private fun confirm(payment: PaymentFragment): TicketDialog {
        click(run.awaitDialog<PrintPaymentDialog>(payment).field(R.id.confirmButton))
        return run.await(TicketDialog::class.java) { main.supportFragmentManager }
    }

    /** Sells [barcodes] for [paid] in cash and closes the receipt. */
    private fun sell(vararg barcodes: String, paid: String) {
        val payment = toPayment(*barcodes)
        payment.field<TextView>(R.id.paidTextInputEditText).text = paid
        click(payment.field(R.id.sellButton))
        confirm(payment).dismiss()
        run.awaitShown(main, SaleFragment::class.java)
    }

    private fun openHistory(): SalesHistoryFragment {
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_history))
        val history = run.awaitShown(main, SaleHistoryMainFragment::class.java)
        return run.await(SalesHistoryFragment::class.java) { history.childFragmentManager }
    }

    /**
     * Types the period [from]–[to] into the search's date picker (its text input, as the picker asks in the app's
     * language: dd.MM.yyyy in Russian) and checks the search took those days (a date it can't read would be 01.01.1970).
     */
    private fun pickPeriod(search: SaleHistorySearchDialog, tab: Fragment, from: LocalDate, to: LocalDate) {
        click(search.field(R.id.createPeriodTextInputEditText))
        val picker = run.await(MaterialDatePicker::class.java) { tab.childFragmentManager }
        click(picker.field(MaterialR.id.mtrl_picker_header_toggle))
        val format = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        picker.field<TextInputLayout>(MaterialR.id.mtrl_picker_text_input_range_start).editText!!.setText(from.format(format))
        picker.field<TextInputLayout>(MaterialR.id.mtrl_picker_text_input_range_end).editText!!.setText(to.format(format))
        click(picker.field(MaterialR.id.confirm_button))
        assertEquals("${from.format(format)} - ${to.format(format)}", search.field<TextView>(R.id.createPeriodTextInputEditText).text.toString())
    }

    /**
     * Two sales made in the app are listed in the fiscal tab (the product tab is empty); the search
     * refuses a lower amount above the upper one, finds nothing in a period a year ago and finds the 600 sale by
     * its amount today; its detail shows its line, prints a duplicate and shares the PDF; its refund takes no
     * more than was sold, is paid out in cash and registered by the backend as a return in the shift.
     */
    @Test
    fun salesAreListedSearchedReprintedAndRefunded() {
        sell("4601234567893", paid = "500")
        sell("4601234567800", "4601234567800", paid = "600")

        // newest first, within the week the date filter offers
        val fiscal = openHistory()
        val list = fiscal.field<RecyclerView>(R.id.recyclerView)
        val sales = awaitRows(list, 2)
        assertTrue(sales.toString(), sales[0].contains(money("600")) && sales[1].contains(money("450")))
        val week = (fiscal.field<Spinner>(R.id.dateSpinner).selectedItem as TitledValue<*>).data as DateRange
        assertTrue(week.toString(), week.fromDate.before(Date()) && week.toDate.after(Date()))
        val history = main.shown() as SaleHistoryMainFragment
        history.field<ViewPager2>(R.id.viewPager).currentItem = 1
        run.settle(2_000) { history.childFragmentManager.fragments.any { it is SalesHistoryFragment && it.ticketType == TicketType.PRODUCT && it.view != null } }
        val product = history.childFragmentManager.fragments.first { it is SalesHistoryFragment && it.ticketType == TicketType.PRODUCT }
        assertTrue(product.field<View>(R.id.emptyStateView).visibility == View.VISIBLE)
        history.field<ViewPager2>(R.id.viewPager).currentItem = 0
        run.settle(1_000)

        assertTrue(shadowOf(main).clickMenuItem(R.id.search))
        val search = run.awaitDialog<SaleHistorySearchDialog>(fiscal)
        search.field<TextView>(R.id.amountFromTextInputEditText).text = "1000"
        search.field<TextView>(R.id.amountToTextInputEditText).text = "500"
        click(search.field(R.id.searchButton))
        assertEquals(main.getString(R.string.error_amount_from_to), search.field<TextInputLayout>(R.id.amountFromTextInputLayout).error?.toString())
        search.field<TextView>(R.id.amountFromTextInputEditText).text = "500"
        search.field<TextView>(R.id.amountToTextInputEditText).text = "1000"
        val today = LocalDate.now(ZoneId.systemDefault())
        pickPeriod(search, fiscal, today.minusYears(1), today.minusYears(1).plusDays(6))
        click(search.field(R.id.searchButton))
        run.settle(2_000) { search.field<View>(R.id.notFoundTextView).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, search.field<View>(R.id.notFoundTextView).visibility)
        pickPeriod(search, fiscal, today.minusDays(1), today.plusDays(1))
        click(search.field(R.id.searchButton))
        val found = awaitRows(list, 1)
        assertTrue(found.toString(), found[0].contains(money("600")))

        // the detail, a duplicate printed, the PDF shared
        run.clickRow(list, money("600"))
        val detail = run.awaitShown(main, SaleHistoryDetailFragment::class.java)
        assertTrue(awaitRows(detail.field(R.id.recyclerView), 1)[0].contains("Black tea"))
        val ticket = run.await(TicketFragment::class.java) { detail.childFragmentManager }
        val duplicate = main.getString(R.string.print_duplicate)
        assertTrue(duplicate !in printer.printedText())
        click(ticket.field(R.id.printTicketButton))
        run.settle(5_000) { duplicate in printer.printedText() }
        assertTrue(printer.printedText().substringAfter(duplicate).contains("Black tea"))
        while (shadowOf(main).nextStartedActivity != null) Unit
        click(ticket.field(R.id.shareTicketButton))
        run.settle(5_000) { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).nextStartedActivity?.action)

        // a third Black tea is more than was sold
        click(detail.field(R.id.refundSaleButton))
        val refund = run.awaitShown(main, SaleFragment::class.java)
        repeat(3) { run.scan(main, "4601234567800") }
        assertEquals(main.getString(R.string.product_count_bigger_in_sale), ShadowToast.getTextOfLatestToast())
        assertEquals(money("600"), refund.field<TextView>(R.id.amountValueTextView).text.toString())
        click(refund.field(R.id.saveFloatActionButton))
        val payment = run.awaitShown(main, PaymentFragment::class.java)
        click(payment.field(R.id.cashPaymentButton))
        confirm(payment).dismiss()
        val checks = run.backend.checks("CB-1")
        assertEquals(listOf(true, true, false), checks.map { it.isSale })
        assertEquals(BigDecimal("600.00"), checks[2].total)
        run.awaitShown(main, SaleFragment::class.java)
        val returned = awaitRows(openHistory().field(R.id.recyclerView), 3)
        assertTrue(returned.toString(), returned[0].contains(main.getString(R.string.refund)) && returned[0].contains(money("600")))
    }

    /** Starts a cash payment of [barcodes] (the app keeps the cart as a draft), leaves it unconfirmed and clears the cart. */
    private fun park(vararg barcodes: String) {
        val payment = toPayment(*barcodes)
        click(payment.field(R.id.sellButton))
        click(run.awaitDialog<PrintPaymentDialog>(payment).field(R.id.cancelButton))
        main.onBackPressedDispatcher.onBackPressed()
        val sale = run.awaitShown(main, SaleFragment::class.java)
        click(sale.field(R.id.cancelFloatActionButton))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        run.settle(1_000)
    }

    /** Opens the draft of [amount] from the drafts' [list] and continues it on the sale screen. */
    private fun continueDraft(list: RecyclerView, amount: String): SaleFragment {
        run.clickRow(list, money(amount))
        val detail = run.awaitShown(main, SaleDraftDetailsFragment::class.java)
        run.settle(2_000) { detail.field<View>(R.id.continueSaleButton).isEnabled }
        click(detail.field(R.id.continueSaleButton))
        val sale = run.awaitShown(main, SaleFragment::class.java)
        run.settle(3_000) { sale.field<TextView>(R.id.amountValueTextView).text.toString() == money(amount) }
        return sale
    }

    /**
     * Two receipts left at payment are parked as drafts and listed; one is deleted from its
     * detail, the other continued with one more product and left again (its draft holds both), then paid and so
     * removed; a return without receipt refuses too little cash, then pays out the amount and the backend registers
     * it as a return in the shift.
     */
    @Test
    fun draftsAreParkedContinuedAndDeletedAndGoodsReturnedWithoutReceipt() {
        park("4601234567893")
        park("4601234567800")

        assertTrue(shadowOf(main).clickMenuItem(R.id.sales_drafts))
        var list = run.awaitShown(main, SaleDraftsFragment::class.java).field<RecyclerView>(R.id.recyclerView)
        val parked = awaitRows(list, 2)
        assertTrue(parked.toString(), parked[0].contains(money("300")) && parked[1].contains(money("450")))

        // Black tea's draft deleted
        run.clickRow(list, money("300"))
        var detail = run.awaitShown(main, SaleDraftDetailsFragment::class.java)
        assertTrue(awaitRows(detail.field(R.id.recyclerView), 1)[0].contains("Black tea"))
        click(detail.field(R.id.deleteDraftButton))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        list = run.awaitShown(main, SaleDraftsFragment::class.java).field(R.id.recyclerView)
        assertEquals(1, awaitRows(list, 1).size)

        // Green tea's draft continued, Black tea added and left at payment again: the draft holds both
        continueDraft(list, "450")
        park("4601234567800")
        run.awaitShown(main, SaleDraftDetailsFragment::class.java)
        main.onBackPressedDispatcher.onBackPressed()
        list = run.awaitShown(main, SaleDraftsFragment::class.java).field(R.id.recyclerView)
        awaitRows(list, 1).let { assertTrue(it.toString(), it.single().contains(money("750"))) }

        // the draft continued and paid
        click(continueDraft(list, "750").field(R.id.saveFloatActionButton))
        val payment = run.awaitShown(main, PaymentFragment::class.java)
        click(payment.field(R.id.sellButton))
        confirm(payment).dismiss()
        assertTrue(shadowOf(main).clickMenuItem(R.id.sales_drafts))
        list = run.awaitShown(main, SaleDraftsFragment::class.java).field(R.id.recyclerView)
        run.settle(3_000) { list.visibility == View.GONE }
        assertEquals(View.GONE, list.visibility)

        run.openFromDrawer(main, R.id.nav_return_sell, SaleFragment::class.java)
        val refund = toPayment("4601234567893")
        refund.field<TextView>(R.id.paidTextInputEditText).text = "100"
        click(refund.field(R.id.cashPaymentButton))
        assertEquals(main.getString(R.string.amount_insufficient), ShadowToast.getTextOfLatestToast())
        refund.field<TextView>(R.id.paidTextInputEditText).text = ""
        click(refund.field(R.id.cashPaymentButton))
        confirm(refund)
        val checks = run.backend.checks("CB-1")
        assertEquals(listOf(true, false), checks.map { it.isSale })
        assertEquals(listOf(BigDecimal("750.00"), BigDecimal("450.00")), checks.map { it.total })
    }
}
