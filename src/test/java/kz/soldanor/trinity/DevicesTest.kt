package kz.soldanor.trinity

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cashbox.root.CashboxRootFragment
import app.presentation.PriceListFragment
import app.weight.WeightDialog
import cashbox4.CashboxFragment
import java.math.BigDecimal
import kz.soldanor.trinity.settings.ui.general.GeneralSettingFragment
import kz.soldanor.trinity.settings.ui.labelprinter.LabelPrinterSettingsFragment
import kz.soldanor.trinity.settings.ui.receiptprinter.ReceiptPrinterSettingsFragment
import kz.soldanor.trinity.settings.ui.scale.ScalesSettingsDialog
import kz.soldanor.trinity.ui.MainActivity
import net.posprinter.service.PosprinterService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import sale.ui.SaleFragment
import stubs.devices.ReceiptPrinterStandIn
import stubs.devices.ScalesStandIn

/** Printers and scales found on USB and Bluetooth, chosen in the settings, and used. */
@RunWith(FreshAppRunner::class)
class DevicesTest {

    private val run = AppRun(SHOP)
    private lateinit var main: MainActivity

    @After
    fun stop() = run.stop()

    private fun signIn() {
        main = run.signInToMain(SHOP.users.first())
    }

    private fun pick(field: AutoCompleteTextView, title: String) {
        run.settle(3_000) { (0 until field.adapter.count).any { field.adapter.getItem(it).toString() == title } }
        val index = (0 until field.adapter.count).first { field.adapter.getItem(it).toString() == title }
        field.onItemClickListener.onItemClick(null, field, index, 0)
        run.settle(500)
    }

    /** A product in the catalog and the shop's price list (saved before a cashbox is bound: it takes the device number). */
    /** Waits until the settings' [row] text starts with [start], and checks it. */
    private fun assertShows(row: Int, start: String) {
        val text = run.inSettings(main, GeneralSettingFragment::class.java).field<TextView>(row)
        run.settle(3_000) { text.text.startsWith(start) }
        assertTrue(text.text.toString(), text.text.startsWith(start))
    }

    /** Opens a shift on the bound cashbox CB-1 and asks for its X report. */
    private fun printXReport() {
        run.bindSaleCashbox("CB-1")
        run.openFromDrawer(main, R.id.nav_cashbox, CashboxRootFragment::class.java)
        val cashbox = run.await(CashboxFragment::class.java) { main.shown()!!.childFragmentManager }.requireView()
        cashbox.findViewById<View>(R.id.openShiftButton).performClick()
        run.settle(3_000) { !cashbox.findViewById<View>(R.id.openShiftButton).isEnabled }
        cashbox.findViewById<View>(R.id.xReportButton).performClick()
    }

    private fun assertPrintedXReport(printer: ReceiptPrinterStandIn) {
        run.settle(5_000) { printer.printedText().contains("X-ОТЧЕТ") }
        assertTrue(printer.printedText(), printer.printedText().contains("СМЕННЫЙ X-ОТЧЕТ"))
        assertTrue(printer.printedText().contains("Corner shop"))
    }

    /**
     * A printer plugged in before the start is found when the main screen starts, and taken as the receipt
     * printer. A second one plugged in later is found through the USB receiver. It is chosen on the
     * receipt printer screen, and the X report prints on it.
     */
    @Test
    fun receiptPrintersAreFoundAndTheChosenOnePrintsTheXReport() {
        val front = ReceiptPrinterStandIn.usb("Front printer", number = 2)
        front.attach(announce = false)
        signIn()
        val general = run.openSettings(main)
        assertShows(R.id.tv_receipt_printer_description, "Front printer - USB")

        val kitchen = ReceiptPrinterStandIn.usb("Kitchen printer", number = 4)
        kitchen.attach()
        general.field<View>(R.id.v_receipt_printer_container).performClick()
        val screen = run.inSettings(main, ReceiptPrinterSettingsFragment::class.java)
        pick(screen.field(R.id.printersAutoCompleteTextView), "Kitchen printer")
        assertTrue(shadowOf(main).clickMenuItem(R.id.save))
        assertShows(R.id.tv_receipt_printer_description, "Kitchen printer - USB")

        printXReport()
        assertPrintedXReport(kitchen)
        assertEquals(0, front.printed.size)
    }

    /**
     * A Bluetooth printer found by discovery is taken as the receipt printer (none was chosen) and prints
     * the X report over Bluetooth; it is chosen as the label printer on the label printer screen, and a
     * product's label from the price list goes to it.
     */
    @Test
    fun bluetoothPrinterFoundByDiscoveryPrintsReceiptsAndLabels() {
        signIn()
        val printer = ReceiptPrinterStandIn.bluetooth("Counter printer", "00:11:22:33:44:55")
        printer.attach()
        val general = run.openSettings(main)
        assertShows(R.id.tv_receipt_printer_description, "Counter printer - BLUETOOTH")

        general.field<View>(R.id.v_label_printer_container).performClick()
        val screen = run.inSettings(main, LabelPrinterSettingsFragment::class.java)
        pick(screen.field(R.id.connectionTypeAutoCompleteTextView), "BLUETOOTH")
        pick(screen.field(R.id.printersAutoCompleteTextView), "Counter printer")
        assertTrue(shadowOf(main).clickMenuItem(R.id.save))
        assertShows(R.id.tv_label_receipt_description, "Counter printer - BLUETOOTH")
        run.saveProduct("Green tea", "100001", "600", "4601234567893")
        val priceList = run.openFromDrawer(main, R.id.nav_price_list, PriceListFragment::class.java).field<RecyclerView>(R.id.recyclerView)
        run.settle(3_000) { rowWith(priceList, "Green tea") != null }
        checkNotNull(rowWith(priceList, "Green tea")) { run.describe() }.findViewById<View>(R.id.printImageButton).performClick()
        run.settle(3_000) { PosprinterService.printed().isNotEmpty() }
        assertEquals(listOf("00:11:22:33:44:55"), PosprinterService.printed().map { it.port })
        assertTrue(String(PosprinterService.printed().single().data, Charsets.ISO_8859_1).contains("PRINT 1"))

        printXReport()
        assertPrintedXReport(printer)
    }

    /** The X report's long lines break after the last word that fits, not after each first word. */
    @Test
    fun xReportLongLinesBreakAfterTheLastWordThatFits() {
        val printer = ReceiptPrinterStandIn.usb()
        printer.attach(announce = false)
        signIn()
        printXReport()
        assertPrintedXReport(printer)
        assertTrue(printer.printedText(), printer.printedText().contains("Количество документов"))
    }

    /**
     * Scales plugged in are listed in the scales dialog and chosen; the settings name them, and a
     * weighed product put in the sale is offered the weight the scales read.
     */
    @Test
    fun chosenScalesWeighAProductInTheSale() {
        signIn()
        val scales = ScalesStandIn("Shop scales")
        scales.weight = BigDecimal("2.375")
        scales.attach()
        val general = run.openSettings(main)
        general.field<View>(R.id.tv_scale).performClick()
        val dialog = run.inSettings(main, ScalesSettingsDialog::class.java)
        pick(dialog.field(R.id.scalesAutoCompleteTextView), "Shop scales")
        dialog.field<View>(R.id.positiveButton).performClick()
        assertShows(R.id.tv_scale, "Shop scales")

        run.saveProduct("Apples", "100003", "600", "2000000000015", measure = "166", weighed = true)
        run.bindSaleCashbox("CB-1")
        val sale = run.openFromDrawer(main, R.id.nav_fiscal, SaleFragment::class.java)
        run.scan(main, "2000000000015")
        val weight = run.awaitDialog<WeightDialog>(sale).field<TextView>(R.id.weightEditText)
        run.settle(3_000) { weight.text.toString() == "2.375" }
        assertEquals("2.375", weight.text.toString())
    }
}
