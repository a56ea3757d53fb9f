package kz.soldanor.trinity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.debtor.editor.DebtorEditFragment
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import debtor.navigation.DebtorFragment
import debtor.search.DebtorSearchDialog
import kz.soldanor.trinity.settings.ui.widget.SwitchView
import kz.soldanor.trinity.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.ext.getFullName
import org.robolectric.Shadows.shadowOf

/** The debtor list with its search, and creating / editing a debtor. */
@RunWith(FreshAppRunner::class)
class DebtorTest {

    private val run = AppRun(SHOP)
    private lateinit var main: MainActivity

    /** Signs in, binds the sale cashbox, turns debtors on in the settings screen and opens the debtor list. */
    @Before
    fun openDebtors() {
        main = run.signInToMain(SHOP.users.first())
        run.bindSaleCashbox("CB-1")
        val menu = main.findViewById<NavigationView>(R.id.navigationView)
        menu.getHeaderView(0).findViewById<View>(R.id.settings).performClick()
        run.settle(3_000) { main.findViewById<SwitchView>(R.id.sv_show_debtor)?.isShown == true }
        val switch = checkNotNull(main.findViewById<SwitchView>(R.id.sv_show_debtor)) { "no debtors switch on screen:\n${run.describe()}" }
        switch.findViewById<View>(R.id.s_switch).performClick()
        run.settle(3_000) { menu.menu.findItem(R.id.nav_debtors).isVisible }
        assertTrue("debtors item hidden", menu.menu.findItem(R.id.nav_debtors).isVisible)
        menu.menu.performIdentifierAction(R.id.nav_debtors, 0)
        run.settle(3_000) { (main.shown() as? DebtorFragment)?.isResumed == true }
        run.settle(1_000)
        assertTrue("${main.shown()} is not the debtor list:\n${run.describe()}", main.shown() is DebtorFragment)
    }

    @After
    fun stop() = run.stop()

    private fun listTexts() = (main.shown() as? DebtorFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)
        ?.takeIf { it.isShown }?.let { texts(laidOut(it)) }.orEmpty()

    private fun field(id: Int) = checkNotNull(main.shown()?.view?.findViewById<TextView>(id))

    /** Fills the editor's fields that are given and saves through the toolbar's save item. */
    private fun fillAndSave(name: String? = null, iin: String? = null, document: String? = null, phone: String? = null) {
        name?.let { field(R.id.nameTextInputEditText).text = it }
        iin?.let { field(R.id.iinTextInputEditText).text = it }
        document?.let { field(R.id.documentNumberTextInputEditText).text = it }
        phone?.let { field(R.id.phoneTextInputEditText).text = it }
        assertTrue(shadowOf(main).clickMenuItem(R.id.save))
    }

    private fun create(name: String, iin: String, document: String) {
        main.shown()!!.view!!.findViewById<View>(R.id.floatingActionButton).performClick()
        run.settle(3_000) { (main.shown() as? DebtorEditFragment)?.isResumed == true }
        assertTrue("${main.shown()} is not the debtor editor", main.shown() is DebtorEditFragment)
        fillAndSave(name, iin, document, phone = "77011234567")
        run.settle(5_000) { name in listTexts() }
        assertTrue("not listed: $name\n${run.describe()}", name in listTexts())
    }

    /** Debtors created on the editor show in the list; the search dialog narrows it to the match. */
    @Test
    fun createdDebtorsAreListedAndSearchNarrowsTheList() {
        create("Ivan Petrov", "900101300007", "DOC-1")
        create("Olga Sidorova", "850505400008", "DOC-2")
        assertTrue(listTexts().toString(), listTexts().containsAll(listOf("Ivan Petrov", "Olga Sidorova")))

        assertTrue(shadowOf(main).clickMenuItem(R.id.action_search))
        run.settle(2_000) { searchDialog()?.isResumed == true }
        val dialog = checkNotNull(searchDialog()) { "no search dialog" }.requireView()
        dialog.findViewById<TextView>(R.id.iinTextInputEditText).text = "850505400008"
        dialog.findViewById<View>(R.id.searchButton).performClick()
        run.settle(3_000) { "Ivan Petrov" !in listTexts() }
        assertTrue(listTexts().toString(), "Olga Sidorova" in listTexts())
        assertFalse(listTexts().toString(), "Ivan Petrov" in listTexts())
    }

    private fun searchDialog() = main.shown()?.childFragmentManager
        ?.findFragmentByTag(DebtorSearchDialog::class.getFullName()) as? DialogFragment

    /** A row opens the debtor in the editor; a changed name is saved and listed; an empty name is refused. */
    @Test
    fun editedDebtorIsSavedAndEmptyNameIsRefused() {
        create("Ivan Petrov", "900101300007", "DOC-1")
        val row = main.shown()!!.view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).getChildAt(0)
        row.performClick()
        run.settle(3_000) { main.shown() is DebtorEditFragment && field(R.id.nameTextInputEditText).text.isNotEmpty() }
        assertEquals("900101300007", field(R.id.iinTextInputEditText).text.toString())

        fillAndSave(name = "")
        run.settle(1_000)
        val nameLayout = main.shown()!!.requireView().findViewById<TextInputLayout>(R.id.nameTextInputLayout)
        assertEquals(main.getString(R.string.required_field), nameLayout.error?.toString())
        assertTrue(main.shown() is DebtorEditFragment)

        fillAndSave(name = "Ivan Sokolov")
        run.settle(5_000) { "Ivan Sokolov" in listTexts() }
        assertEquals(listOf("Ivan Sokolov"), listTexts().filter { it.startsWith("Ivan") })
    }
}
