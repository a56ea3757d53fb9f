package kz.soldanor.trinity

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binddevice.GetCurrentBindDeviceUseCase
import app.cashbox.root.CashboxRootFragment
import app.settings3.GetSettingsUseCase
import app.util.AppPreferences
import catalog.product2.SaveProductUseCase
import com.google.android.material.navigation.NavigationView
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import kz.soldanor.trinity.common.model.CatalogItemType
import kz.soldanor.trinity.settings.ui.general.GeneralSettingFragment
import kz.soldanor.trinity.settings.ui.labelprinter.LabelPrinterSettingsFragment
import kz.soldanor.trinity.settings.ui.widget.SwitchView
import kz.soldanor.trinity.splash.ui.SplashActivity
import kz.soldanor.trinity.ui.MainActivity
import network.DeviceSerialProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import outlet2.GetCurrentUserOutletUseCase
import sale.ui.EditSaleProductDialog
import sale.ui.SaleFragment
import unbind.UnbindDialog

/** The general switches, and the bound devices with their unbinding. */
@RunWith(FreshAppRunner::class)
class SettingsTest {

    private val run = AppRun(SHOP)
    private lateinit var main: MainActivity

    @Before
    fun signIn() {
        main = run.signInToMain(SHOP.users.first())
    }

    @After
    fun stop() = run.stop()

    private fun GeneralSettingFragment.switch(id: Int) = field<SwitchView>(id)

    /** What each general switch stores (the settings database row or the preferences), in the order of [switches]. */
    private fun stored(): List<Boolean> {
        val settings = runBlocking { GlobalContext.get().get<GetSettingsUseCase>()(Unit) }
        val preferences = GlobalContext.get().get<AppPreferences>()
        return listOf(
            preferences.isTokenExpired(), preferences.isNotificationsEnabled(), settings.isEnabledDebtors,
            settings.isDisplayCombinedPayment, settings.isWithdrawCloseShift, preferences.isSyncEnabled(),
        )
    }

    private val switches = listOf(
        R.id.sv_block_tmz, R.id.sv_excise_in_acceptance, R.id.sv_show_debtor,
        R.id.sv_combined_payment, R.id.sv_auto_withdraw, R.id.sv_auto_calc_total,
    )

    /**
     * Each general switch stores the setting it shows, shows it again when the settings are opened anew, and
     * keeps it when the user comes back from the label printer screen (the switches' toggles share one id, so their
     * saved states were restored one into another); the drawer follows the debtors switch and the sale's line
     * editor the line total switch.
     */
    @Test
    fun generalSwitchesStoreWhatTheyShow() {
        // Saved before the cashbox is bound: a new product takes the device number of the outlet's binding.
        runBlocking {
            GlobalContext.get().get<SaveProductUseCase>().execute(SaveProductUseCase.Param(
                null, "Green tea", "100001", "1", listOf("4601234567893"), "796", BigDecimal("450"), CatalogItemType.PRODUCT, false))
        }
        run.bindSaleCashbox("CB-1")
        val general = run.openSettings(main)
        run.settle(1_000)
        assertEquals(listOf(false, true, false, false, false, false), switches.map { general.switch(it).isChecked })
        general.switch(R.id.sv_show_debtor).findViewById<View>(R.id.s_switch).performClick()
        run.settle(500)
        general.field<View>(R.id.v_label_printer_container).performClick()
        run.inSettings(main, LabelPrinterSettingsFragment::class.java)
        assertTrue(shadowOf(main).clickMenuItem(R.id.save))
        val back = run.inSettings(main, GeneralSettingFragment::class.java)
        run.settle(2_000)
        val set = listOf(false, true, true, false, false, false)
        assertEquals(set, switches.map { back.switch(it).isChecked })
        assertEquals(set, stored())

        for (id in switches - R.id.sv_show_debtor) {
            back.switch(id).findViewById<View>(R.id.s_switch).performClick()
            run.settle(500)
        }
        assertEquals(listOf(true, false, true, true, true, true), stored())

        run.openFromDrawer(main, R.id.nav_cashbox, CashboxRootFragment::class.java)
        val again = run.openSettings(main)
        run.settle(2_000) { again.switch(R.id.sv_show_debtor).isChecked }
        assertEquals(stored(), switches.map { again.switch(it).isChecked })
        assertTrue(main.findViewById<NavigationView>(R.id.navigationView).menu.findItem(R.id.nav_debtors).isVisible)

        // The sale's line editor lets the line total be typed.
        val sale = run.openFromDrawer(main, R.id.nav_fiscal, SaleFragment::class.java)
        run.scan(main, "4601234567893")
        run.clickRow(sale.field(R.id.saleRecyclerView), "Green tea")
        assertTrue(run.awaitDialog<EditSaleProductDialog>(sale).field<View>(R.id.totalTextInputEditText).isEnabled)
    }

    /**
     * This device, in the bound devices list, is unbound with its binding code (a wrong code is refused by
     * the backend); the app restarts with no outlet or binding, so it asks for them again.
     */
    @Test
    fun unbindingThisDeviceSendsItBackToBinding() {
        val general = run.openSettings(main)
        val list = general.field<RecyclerView>(R.id.rv_bind_devices)
        run.settle(3_000) { rowWith(list, "Main street") != null }
        checkNotNull(rowWith(list, "Main street")) { "no bound device listed:\n${run.describe()}" }
            .findViewById<View>(R.id.unbindButton).performClick()
        val dialog = run.awaitDialog<UnbindDialog>(general)
        assertTrue("the unbind buttons lie below the dialog", dialog.field<View>(R.id.negativeButton).getGlobalVisibleRect(Rect()))
        val serial = GlobalContext.get().get<DeviceSerialProvider>().getDeviceSerialNumber()
        val code = run.backend.boundDevices().single { it.serialNumber == serial }.bindCode

        dialog.field<TextView>(R.id.codeEditText).text = "000000"
        dialog.field<View>(R.id.positiveButton).performClick()
        run.settle(3_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Неверный код привязки", ShadowToast.getTextOfLatestToast())
        assertEquals(1, run.backend.boundDevices().count { it.serialNumber == serial })

        dialog.field<TextView>(R.id.codeEditText).text = code
        val exited = trapExit {
            tap(dialog.field<View>(R.id.positiveButton))
            run.settle(5_000)
        }
        assertNotNull("the app did not restart", exited)
        assertFalse(run.backend.boundDevices().any { it.serialNumber == serial })
        val restart = checkNotNull(shadowOf(main).nextStartedActivity) { "the launcher was not started again" }
        assertEquals(SplashActivity::class.java.name, restart.component?.className)

        // The restarted launcher would re-key the database (DatabaseManager's placeholder keys fail here); what
        // it routes on is checked instead: no current outlet, so outlet selection and then binding are asked for.
        assertEquals(null, runBlocking { GlobalContext.get().get<GetCurrentUserOutletUseCase>()(Unit) })
        assertEquals(null, runBlocking { GlobalContext.get().get<GetCurrentBindDeviceUseCase>()(Unit) })
    }
}
