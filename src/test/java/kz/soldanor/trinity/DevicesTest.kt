package kz.soldanor.trinity

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.settings.ui.SettingsMenuFragment
import cashbox4.CashboxFragment
import com.google.android.material.navigation.NavigationView
import kz.soldanor.trinity.settings.ui.general.GeneralSettingFragment
import kz.soldanor.trinity.settings.ui.receiptprinter.ReceiptPrinterSettingsFragment
import kz.soldanor.trinity.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.devices.ReceiptPrinterStandIn

/** O03–O05, P04–P06: printers and scales found on USB and Bluetooth, chosen in the settings, and used. */
@RunWith(FreshAppRunner::class)
class DevicesTest {

    private val run = AppRun(SHOP)
    private lateinit var main: MainActivity

    @After
    fun stop() = run.stop()

    private fun settingsHost(): Fragment {
        val menu = run.awaitShown(main, SettingsMenuFragment::class.java)
        return menu.childFragmentManager.findFragmentById(R.id.nav_settings)!!
    }

    private fun <T : Fragment> inSettings(type: Class<T>): T = run.await(type) { settingsHost().childFragmentManager }

    private fun pick(field: AutoCompleteTextView, title: String) {
        run.settle(3_000) { (0 until field.adapter.count).any { field.adapter.getItem(it).toString() == title } }
        val index = (0 until field.adapter.count).first { field.adapter.getItem(it).toString() == title }
        field.onItemClickListener.onItemClick(null, field, index, 0)
        run.settle(500)
    }

    /**
     * P06: a printer plugged in before the start is found when the main screen starts, and taken as the receipt
     * printer. P04: a second one plugged in later is found through the USB receiver. O03: it is chosen on the
     * receipt printer screen, and the X report prints on it.
     */
    @Test
    fun receiptPrintersAreFoundAndTheChosenOnePrintsTheXReport() {
        val front = ReceiptPrinterStandIn.usb("Front printer", number = 2)
        front.attach(announce = false)
        main = run.signInToMain(SHOP.users.first())
        run.settle(3_000) { main.shown() != null }
        main.findViewById<NavigationView>(R.id.navigationView).getHeaderView(0).findViewById<View>(R.id.settings).performClick()
        val general = inSettings(GeneralSettingFragment::class.java)
        val summary = general.field<TextView>(R.id.tv_receipt_printer_description)
        run.settle(3_000) { summary.text.startsWith("Front printer") }
        assertTrue(summary.text.toString(), summary.text.startsWith("Front printer - USB"))

        val kitchen = ReceiptPrinterStandIn.usb("Kitchen printer", number = 4)
        kitchen.attach()
        general.field<View>(R.id.v_receipt_printer_container).performClick()
        val screen = inSettings(ReceiptPrinterSettingsFragment::class.java)
        pick(screen.field(R.id.printersAutoCompleteTextView), "Kitchen printer")
        assertTrue(shadowOf(main).clickMenuItem(R.id.save))
        val back = inSettings(GeneralSettingFragment::class.java)
        val chosen = back.field<TextView>(R.id.tv_receipt_printer_description)
        run.settle(3_000) { chosen.text.startsWith("Kitchen printer") }
        assertTrue(chosen.text.toString(), chosen.text.startsWith("Kitchen printer - USB"))

        run.bindSaleCashbox("CB-1")
        run.openFromDrawer(main, R.id.nav_cashbox, app.cashbox.root.CashboxRootFragment::class.java)
        val cashbox = run.await(CashboxFragment::class.java) { main.shown()!!.childFragmentManager }.requireView()
        cashbox.findViewById<View>(R.id.openShiftButton).performClick()
        run.settle(3_000) { !cashbox.findViewById<View>(R.id.openShiftButton).isEnabled }
        cashbox.findViewById<View>(R.id.xReportButton).performClick()
        run.settle(5_000) { kitchen.printedText().contains("X-ОТЧЕТ") }
        assertTrue(kitchen.printedText(), kitchen.printedText().contains("СМЕННЫЙ X-ОТЧЕТ"))
        assertTrue(kitchen.printedText().contains("Corner shop"))
        assertEquals(0, front.printed.size)
    }
}
