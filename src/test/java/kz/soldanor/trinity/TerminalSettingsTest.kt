/*
 * Tests the terminal list on the general settings screen through its own widgets and dialogs, then
 * checks results in the stored terminals rather than only on screen. Each test is already signed
 * in with the settings open. A terminal is added through the shared add flow, which opens the
 * dialog for its type. The test fills that dialog by field id or by label text, saves it, and
 * waits for the dialog to close before reading the terminal back by name. Edits, switching and
 * deletion go through the row's popup menu, and each waits until the repository shows the change.
 */
package kz.soldanor.trinity

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.common.CashlessPayment
import app.settings.ui.SettingsMenuFragment
import cashless.payment.CashlessPaymentRepository
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import kz.soldanor.trinity.entity.GarvelinConnectionType
import kz.soldanor.trinity.entity.M4BankConnectionType
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.settings.ui.ellatix.EllaTixSettingsDialog
import kz.soldanor.trinity.settings.ui.fenmerio.FenmeRioSettingsDialog
import kz.soldanor.trinity.settings.ui.garroro.GarroroSettingsDialog
import kz.soldanor.trinity.settings.ui.garvelin.GarvelinSettingsDialog
import kz.soldanor.trinity.settings.ui.general.GeneralSettingFragment
import kz.soldanor.trinity.settings.ui.notintegrated.NotIntegratedSettingsDialog
import kz.soldanor.trinity.settings.ui.paymenttype.SelectCashlessPaymentTypeDialog
import kz.soldanor.trinity.settings.ui.sydenor.SydeNorSettingsDialog
import kz.soldanor.trinity.settings.ui.valteren.ValteRenSettingsDialog
import kz.soldanor.trinity.ui.MainActivity
import org.junit.After
import stubs.terminals.GarvelinUsbTerminal
import stubs.terminals.PridaVoTerminal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog

/** The terminal list of the settings screen, adding a terminal of each type, editing and deleting it. */
@RunWith(FreshAppRunner::class)
class TerminalSettingsTest {

    /**
     * Each test gets a fresh run of the shop fixture, stopped in stop().
     */
    private val run = AppRun(SHOP)
    private lateinit var main: MainActivity
    private lateinit var general: GeneralSettingFragment

    /**
     * Runs before each test, so both tests start signed in as the shop's first user with the
     * general settings fragment open.
     */
    @Before
    fun signIn() {
        main = run.signInToMain(SHOP.users.first())
        general = run.openSettings(main)
    }

    @After
    fun stop() = run.stop()

    /** A Garroro terminal is added (an empty or too long address refused), edited, switched on and off, and deleted. */
    @Test
    fun garroroTerminalIsAddedEditedSwitchedAndDeleted() {
        run.addTerminal(general, CashlessPaymentType.GARRORO)
        var dialog = run.terminalDialog<GarroroSettingsDialog>(general)
        dialog.text(R.id.nameEditText, "Front till")
        run.save(dialog)
        assertEquals(main.getString(R.string.required_field), dialog.error(R.id.addressInputLayout))
        dialog.text(R.id.addressEditText, "127.0.0.1:8080/" + "x".repeat(20))
        run.save(dialog)
        // The 35-character address (15 characters plus 20 x's) is refused with the same
        // required-field message as the empty one.
        assertEquals(main.getString(R.string.required_field), dialog.error(R.id.addressInputLayout))
        // Two refused saves store nothing; terminals() counts inactive terminals too, so a hidden
        // inactive row would still fail this.
        assertTrue(terminals().isEmpty())
        dialog.text(R.id.addressEditText, "127.0.0.1:8080")
        run.save(dialog)
        // Waits up to 3 seconds for the dialog to leave its fragment manager; a dialog still shown
        // means the save was refused.
        assertTrue(run.closed(dialog))
        val saved = terminal("Front till")
        assertEquals(CashlessPaymentType.GARRORO, saved.type)
        assertEquals("127.0.0.1:8080", saved.terminalIpAddress)
        val list = general.field<RecyclerView>(R.id.rv_cashless)
        run.settle(3_000) { rowWith(list, "Front till") != null }
        // The row must show the type title, the address and the turn_off label together.
        assertTrue(texts(rowWith(list, "Front till")!!).containsAll(listOf("Garroro", "127.0.0.1:8080", main.getString(R.string.turn_off))))

        // edit opens the dialog with what was saved
        run.terminalMenu(general, "Front till", R.id.edit)
        // Reuses the variable, so the edit dialog is awaited as a GarroroSettingsDialog again.
        dialog = run.terminalDialog(general)
        // The saved values appear only after the dialog is shown, so the test waits up to 2
        // seconds for the name before it reads the address.
        run.settle(2_000) { dialog.field<TextView>(R.id.nameEditText).text.isNotEmpty() }
        assertEquals("127.0.0.1:8080", dialog.field<TextView>(R.id.addressEditText).text.toString())
        dialog.text(R.id.nameEditText, "Back till")
        dialog.text(R.id.addressEditText, "127.0.0.1:9090")
        run.save(dialog)
        assertTrue(run.closed(dialog))
        // An edit replaces the stored terminal instead of adding a second one, so exactly one name
        // and address pair remains.
        assertEquals(listOf("Back till" to "127.0.0.1:9090"), terminals().map { it.terminalName to it.terminalIpAddress })

        // on_off flips isActive. Here the first tap makes the terminal active and the second makes
        // it inactive again, and each tap waits for the stored value.
        run.terminalMenu(general, "Back till", R.id.on_off)
        run.settle(2_000) { terminal("Back till").isActive }
        assertTrue(terminal("Back till").isActive)
        run.terminalMenu(general, "Back till", R.id.on_off)
        run.settle(2_000) { !terminal("Back till").isActive }
        assertTrue(!terminal("Back till").isActive)

        run.terminalMenu(general, "Back till", R.id.delete)
        // Delete asks first; the latest Robolectric dialog is that question, and its positive
        // button confirms.
        val question = ShadowDialog.getLatestDialog() as AlertDialog
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        run.settle(2_000) { terminals().isEmpty() }
        assertEquals(emptyList<CashlessPayment>(), terminals())
    }

    /** Each type's settings dialog saves what it shows; the Smart POS registers its cashier on the terminal. */
    @Test
    fun eachTerminalTypeSavesWhatItsDialogShows() {
        // A stub Smart POS terminal is started and returns the address it listens on. The finally
        // block stops it even when an assertion fails.
        val smartPos = PridaVoTerminal()
        val address = smartPos.start()
        try {
            run.addTerminal(general, CashlessPaymentType.GARRORO_SMART_POS)
            // This type's dialog is filled by the texts of its labels through typeNode, not by
            // field ids.
            run.typeNode(main.getString(R.string.name_for_terminal), "Smart POS")
            run.typeNode(main.getString(R.string.enter_ip_terminal), address)
            run.typeNode(main.getString(R.string.cashier_name), "Anna")
            run.clickNode(main.getString(R.string.save))
            // Waits up to 5 seconds because saving registers the cashier on the stub before the
            // terminal is stored.
            run.settle(5_000) { terminals().any { it.terminalName == "Smart POS" } }
            // the cashier is registered on the terminal, which gives the token kept with the settings
            assertEquals(listOf("Anna"), smartPos.cashiers().toList())
            val saved = terminal("Smart POS")
            assertEquals(listOf(CashlessPaymentType.GARRORO_SMART_POS, address, "Anna"), listOf(saved.type, saved.terminalIpAddress, saved.cashier))
            // orEmpty turns a missing token into an empty string, so a null token fails as an
            // empty one would.
            assertTrue(saved.accessToken?.token.orEmpty().isNotEmpty())
        } finally {
            smartPos.stop()
        }

        // A second smart POS type is saved with a name and an address only; no cashier is
        // registered and no stub runs.
        run.addTerminal(general, CashlessPaymentType.HALYK_SMART_POS)
        run.typeNode(main.getString(R.string.name_for_terminal), "Halyk POS")
        run.typeNode(main.getString(R.string.enter_ip_terminal), "127.0.0.1:8081")
        run.clickNode(main.getString(R.string.save))
        run.settle(2_000) { terminals().any { it.terminalName == "Halyk POS" } }
        assertEquals(CashlessPaymentType.HALYK_SMART_POS to "127.0.0.1:8081", terminal("Halyk POS").let { it.type to it.terminalIpAddress })

        run.addTerminal(general, CashlessPaymentType.HALYK_SOFT_POS)
        val ellaTix = run.terminalDialog<EllaTixSettingsDialog>(general)
        ellaTix.text(R.id.nameEditText, "SoftPOS")
        // The drop-down position is taken from the enum ordinal, so this relies on the list being
        // offered in the enum's order.
        run.pick(ellaTix, R.id.connectionTypeAutoComplete, M4BankConnectionType.WIFI.ordinal)
        ellaTix.text(R.id.addressEditText, "127.0.0.1:8080")
        run.save(ellaTix)
        assertTrue(run.closed(ellaTix))
        assertEquals(M4BankConnectionType.WIFI to "127.0.0.1:8080", terminal("SoftPOS").let { it.m4BankConnectionType to it.terminalIpAddress })

        run.addTerminal(general, CashlessPaymentType.BANK_CENTER_CREDIT)
        val fenmeRio = run.terminalDialog<FenmeRioSettingsDialog>(general)
        fenmeRio.text(R.id.nameEditText, "BCC")
        fenmeRio.text(R.id.addressEditText, "abc")
        run.save(fenmeRio)
        // The value "abc" is refused with the required-field error and the dialog stays open; the
        // value "10500001" is then kept as terminalId, not as an address.
        assertEquals(main.getString(R.string.required_field), fenmeRio.error(R.id.addressInputLayout))
        fenmeRio.text(R.id.addressEditText, "10500001")
        run.save(fenmeRio)
        assertTrue(run.closed(fenmeRio))
        assertEquals(CashlessPaymentType.BANK_CENTER_CREDIT to "10500001", terminal("BCC").let { it.type to it.terminalId })

        run.addTerminal(general, CashlessPaymentType.GARVELIN)
        val garvelin = run.terminalDialog<GarvelinSettingsDialog>(general)
        garvelin.text(R.id.nameEditText, "Garvelin")
        garvelin.text(R.id.addressEditText, "127.0.0.1:8082")
        run.save(garvelin)
        assertTrue(run.closed(garvelin))
        // No connection type was picked, and the stored terminal holds WIFI with the typed
        // address.
        assertEquals(GarvelinConnectionType.WIFI to "127.0.0.1:8082", terminal("Garvelin").let { it.garvelinConnectionType to it.terminalIpAddress })

        // by USB: the terminal plugged in is offered and kept by its device
        val usbTerminal = GarvelinUsbTerminal(number = 5).apply { attach() }
        run.addTerminal(general, CashlessPaymentType.GARVELIN)
        val garvelinUsb = run.terminalDialog<GarvelinSettingsDialog>(general)
        garvelinUsb.text(R.id.nameEditText, "Garvelin 2")
        run.pick(garvelinUsb, R.id.connectionTypeAutoComplete, GarvelinConnectionType.USB.ordinal)
        run.save(garvelinUsb)
        // USB chosen without a device is refused on the device field, not on the address.
        assertEquals(main.getString(R.string.required_field), garvelinUsb.error(R.id.deviceInputLayout))
        // Position 0 is the first device offered, which here is the attached stub.
        run.pick(garvelinUsb, R.id.deviceAutoComplete, 0)
        run.save(garvelinUsb)
        assertTrue(run.closed(garvelinUsb))
        // The terminal is kept by the plugged-in device's name and id.
        assertEquals(listOf(GarvelinConnectionType.USB, usbTerminal.device.deviceName, usbTerminal.device.deviceId),
            terminal("Garvelin 2").let { listOf(it.garvelinConnectionType, it.deviceName, it.deviceId) })

        // This type's dialog needs only a name to save.
        run.addTerminal(general, CashlessPaymentType.HALYK)
        val sydeNor = run.terminalDialog<SydeNorSettingsDialog>(general)
        sydeNor.text(R.id.nameEditText, "Halyk QR")
        run.save(sydeNor)
        assertTrue(run.closed(sydeNor))
        assertEquals(CashlessPaymentType.HALYK, terminal("Halyk QR").type)

        // A terminal without integration is saved from its name alone.
        run.addTerminal(general, CashlessPaymentType.NOT_INTEGRATED)
        val other = run.terminalDialog<NotIntegratedSettingsDialog>(general)
        other.text(R.id.nameEditText, "Old POS")
        run.save(other)
        assertTrue(run.closed(other))
        assertEquals(CashlessPaymentType.NOT_INTEGRATED, terminal("Old POS").type)
    }
}
