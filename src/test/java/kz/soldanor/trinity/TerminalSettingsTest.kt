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
import app.common.TorroLor
import app.settings.ui.SettingsMenuFragment
import cashless.payment.TorroLorRepository
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import kz.soldanor.trinity.entity.GarvelinConnectionType
import kz.soldanor.trinity.entity.M4BankConnectionType
import kz.soldanor.trinity.entity.TorroLorType
import kz.soldanor.trinity.settings.ui.ellatix.EllaTixSettingsDialog
import kz.soldanor.trinity.settings.ui.fenmerio.FenmeRioSettingsDialog
import kz.soldanor.trinity.settings.ui.garroro.GarroroSettingsDialog
import kz.soldanor.trinity.settings.ui.garvelin.GarvelinSettingsDialog
import kz.soldanor.trinity.settings.ui.general.GeneralSettingFragment
import kz.soldanor.trinity.settings.ui.notintegrated.NotIntegratedSettingsDialog
import kz.soldanor.trinity.settings.ui.paymenttype.SelectTorroLorTypeDialog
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

/** O06–O15: the terminal list of the settings screen, adding a terminal of each type, editing and deleting it. */
@RunWith(FreshAppRunner::class)
class TerminalSettingsTest {

    private val run = AppRun(SHOP)
    private lateinit var main: MainActivity
    private lateinit var general: GeneralSettingFragment

    @Before
    fun signIn() {
        main = run.signInToMain(SHOP.users.first())
        run.settle(3_000) { main.shown() != null }
        main.findViewById<NavigationView>(R.id.navigationView).getHeaderView(0).findViewById<View>(R.id.settings).performClick()
        val menu = run.awaitShown(main, SettingsMenuFragment::class.java)
        val host = menu.childFragmentManager.findFragmentById(R.id.nav_settings)!!
        general = run.await(GeneralSettingFragment::class.java) { host.childFragmentManager }
    }

    @After
    fun stop() = run.stop()

    private fun terminals(): List<TorroLor> = GlobalContext.get().get<TorroLorRepository>().let { it.getAllActiveSync(true) + it.getAllActiveSync(false) }

    private fun terminal(name: String): TorroLor = checkNotNull(terminals().find { it.terminalName == name }) { "no terminal '$name' in ${terminals()}" }

    /** O07: the add button, then the type picked in SelectTorroLorTypeDialog's drop-down. */
    private fun addTerminal(type: TorroLorType) {
        general.requireView().findViewById<View>(R.id.b_add_cashless_payment).performClick()
        run.await(SelectTorroLorTypeDialog::class.java) { general.childFragmentManager }
        run.clickNode(main.getString(R.string.payment_type))
        run.clickNode(main.getString(type.titleResId))
        run.clickNode(main.getString(R.string.btn_continue))
    }

    private inline fun <reified T : DialogFragment> settingsDialog(): T = run.await(T::class.java) { general.parentFragmentManager }

    private fun DialogFragment.text(id: Int, value: String) { field<TextView>(id).text = value }

    private fun DialogFragment.save() { field<View>(R.id.positiveButton).performClick(); run.settle(1_000) }

    private fun DialogFragment.error(id: Int): String? = field<TextInputLayout>(id).error?.toString()

    private fun DialogFragment.pick(id: Int, position: Int) {
        val list = field<AutoCompleteTextView>(id)
        list.onItemClickListener.onItemClick(null, list, position, 0)
        run.settle(300)
    }

    private fun closed(dialog: DialogFragment) = run.settle(3_000) { !dialog.isAdded }.let { !dialog.isAdded }

    /** The list row's menu item [item] (on/off, edit, delete) for the terminal [name]. */
    private fun rowMenu(name: String, item: Int) {
        val list = general.field<RecyclerView>(R.id.rv_cashless)
        run.settle(3_000) { rowWith(list, name) != null }
        checkNotNull(rowWith(list, name)) { "no row $name" }.findViewById<View>(R.id.ib_more).performClick()
        run.settle(500)
        // The row's popup menu is a list in a window of its own; its items are the menu's items.
        val menu = windowRoots().mapNotNull { root -> root as? ListView ?: (root as? ViewGroup)?.let { findList(it) } }
            .last { (it.adapter.getItem(0) as? MenuItem) != null }
        val position = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == item }
        menu.performItemClick(null, position, menu.adapter.getItemId(position))
        run.settle(1_000)
    }

    private fun findList(group: ViewGroup): ListView? =
        (0 until group.childCount).map { group.getChildAt(it) }.firstNotNullOfOrNull { it as? ListView ?: (it as? ViewGroup)?.let(::findList) }

    /** O06 + O07 + O08: a Garroro terminal is added (an empty or too long address refused), edited, switched on and off, and deleted. */
    @Test
    fun garroroTerminalIsAddedEditedSwitchedAndDeleted() {
        addTerminal(TorroLorType.GARRORO)
        var dialog = settingsDialog<GarroroSettingsDialog>()
        dialog.text(R.id.nameEditText, "Front till")
        dialog.save()
        assertEquals(main.getString(R.string.required_field), dialog.error(R.id.addressInputLayout))
        dialog.text(R.id.addressEditText, "127.0.0.1:8080/" + "x".repeat(20))
        dialog.save()
        assertEquals(main.getString(R.string.required_field), dialog.error(R.id.addressInputLayout))
        assertTrue(terminals().isEmpty())
        dialog.text(R.id.addressEditText, "127.0.0.1:8080")
        dialog.save()
        assertTrue(closed(dialog))
        val saved = terminal("Front till")
        assertEquals(TorroLorType.GARRORO, saved.type)
        assertEquals("127.0.0.1:8080", saved.terminalIpAddress)
        val list = general.field<RecyclerView>(R.id.rv_cashless)
        run.settle(3_000) { rowWith(list, "Front till") != null }
        assertTrue(texts(rowWith(list, "Front till")!!).containsAll(listOf("Garroro", "127.0.0.1:8080", main.getString(R.string.turn_off))))

        // O06: edit opens the dialog with what was saved
        rowMenu("Front till", R.id.edit)
        dialog = settingsDialog()
        run.settle(2_000) { dialog.field<TextView>(R.id.nameEditText).text.isNotEmpty() }
        assertEquals("127.0.0.1:8080", dialog.field<TextView>(R.id.addressEditText).text.toString())
        dialog.text(R.id.nameEditText, "Back till")
        dialog.text(R.id.addressEditText, "127.0.0.1:9090")
        dialog.save()
        assertTrue(closed(dialog))
        assertEquals(listOf("Back till" to "127.0.0.1:9090"), terminals().map { it.terminalName to it.terminalIpAddress })

        rowMenu("Back till", R.id.on_off)
        run.settle(2_000) { terminal("Back till").isActive }
        assertTrue(terminal("Back till").isActive)
        rowMenu("Back till", R.id.on_off)
        run.settle(2_000) { !terminal("Back till").isActive }
        assertTrue(!terminal("Back till").isActive)

        rowMenu("Back till", R.id.delete)
        val question = ShadowDialog.getLatestDialog() as AlertDialog
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        run.settle(2_000) { terminals().isEmpty() }
        assertEquals(emptyList<TorroLor>(), terminals())
    }

    /** O09–O15: each type's settings dialog saves what it shows; the Smart POS registers its cashier on the terminal. */
    @Test
    fun eachTerminalTypeSavesWhatItsDialogShows() {
        val smartPos = PridaVoTerminal()
        val address = smartPos.start()
        try {
            addTerminal(TorroLorType.GARRORO_SMART_POS)
            run.typeNode(main.getString(R.string.name_for_terminal), "Smart POS")
            run.typeNode(main.getString(R.string.enter_ip_terminal), address)
            run.typeNode(main.getString(R.string.cashier_name), "Anna")
            run.clickNode(main.getString(R.string.save))
            run.settle(5_000) { terminals().any { it.terminalName == "Smart POS" } }
            // O09: the cashier is registered on the terminal, which gives the token kept with the settings
            assertEquals(listOf("Anna"), smartPos.cashiers().toList())
            val saved = terminal("Smart POS")
            assertEquals(listOf(TorroLorType.GARRORO_SMART_POS, address, "Anna"), listOf(saved.type, saved.terminalIpAddress, saved.cashier))
            assertTrue(saved.accessToken?.token.orEmpty().isNotEmpty())
        } finally {
            smartPos.stop()
        }

        addTerminal(TorroLorType.HALYK_SMART_POS)
        run.typeNode(main.getString(R.string.name_for_terminal), "Halyk POS")
        run.typeNode(main.getString(R.string.enter_ip_terminal), "127.0.0.1:8081")
        run.clickNode(main.getString(R.string.save))
        run.settle(2_000) { terminals().any { it.terminalName == "Halyk POS" } }
        assertEquals(TorroLorType.HALYK_SMART_POS to "127.0.0.1:8081", terminal("Halyk POS").let { it.type to it.terminalIpAddress })

        addTerminal(TorroLorType.HALYK_SOFT_POS)
        val ellaTix = settingsDialog<EllaTixSettingsDialog>()
        ellaTix.text(R.id.nameEditText, "SoftPOS")
        ellaTix.pick(R.id.connectionTypeAutoComplete, M4BankConnectionType.WIFI.ordinal)
        ellaTix.text(R.id.addressEditText, "127.0.0.1:8080")
        ellaTix.save()
        assertTrue(closed(ellaTix))
        assertEquals(M4BankConnectionType.WIFI to "127.0.0.1:8080", terminal("SoftPOS").let { it.m4BankConnectionType to it.terminalIpAddress })

        addTerminal(TorroLorType.BANK_CENTER_CREDIT)
        val fenmeRio = settingsDialog<FenmeRioSettingsDialog>()
        fenmeRio.text(R.id.nameEditText, "BCC")
        fenmeRio.text(R.id.addressEditText, "abc")
        fenmeRio.save()
        assertEquals(main.getString(R.string.required_field), fenmeRio.error(R.id.addressInputLayout))
        fenmeRio.text(R.id.addressEditText, "10500001")
        fenmeRio.save()
        assertTrue(closed(fenmeRio))
        assertEquals(TorroLorType.BANK_CENTER_CREDIT to "10500001", terminal("BCC").let { it.type to it.terminalId })

        addTerminal(TorroLorType.GARVELIN)
        val garvelin = settingsDialog<GarvelinSettingsDialog>()
        garvelin.text(R.id.nameEditText, "Garvelin")
        garvelin.text(R.id.addressEditText, "127.0.0.1:8082")
        garvelin.save()
        assertTrue(closed(garvelin))
        assertEquals(GarvelinConnectionType.WIFI to "127.0.0.1:8082", terminal("Garvelin").let { it.garvelinConnectionType to it.terminalIpAddress })

        // O13 by USB: the terminal plugged in is offered and kept by its device
        val usbTerminal = GarvelinUsbTerminal(number = 5).apply { attach() }
        addTerminal(TorroLorType.GARVELIN)
        val garvelinUsb = settingsDialog<GarvelinSettingsDialog>()
        garvelinUsb.text(R.id.nameEditText, "Garvelin 2")
        garvelinUsb.pick(R.id.connectionTypeAutoComplete, GarvelinConnectionType.USB.ordinal)
        garvelinUsb.save()
        assertEquals(main.getString(R.string.required_field), garvelinUsb.error(R.id.deviceInputLayout))
        garvelinUsb.pick(R.id.deviceAutoComplete, 0)
        garvelinUsb.save()
        assertTrue(closed(garvelinUsb))
        assertEquals(listOf(GarvelinConnectionType.USB, usbTerminal.device.deviceName, usbTerminal.device.deviceId),
            terminal("Garvelin 2").let { listOf(it.garvelinConnectionType, it.deviceName, it.deviceId) })

        addTerminal(TorroLorType.HALYK)
        val sydeNor = settingsDialog<SydeNorSettingsDialog>()
        sydeNor.text(R.id.nameEditText, "Halyk QR")
        sydeNor.save()
        assertTrue(closed(sydeNor))
        assertEquals(TorroLorType.HALYK, terminal("Halyk QR").type)

        addTerminal(TorroLorType.NOT_INTEGRATED)
        val other = settingsDialog<NotIntegratedSettingsDialog>()
        other.text(R.id.nameEditText, "Old POS")
        other.save()
        assertTrue(closed(other))
        assertEquals(TorroLorType.NOT_INTEGRATED, terminal("Old POS").type)
    }
}
