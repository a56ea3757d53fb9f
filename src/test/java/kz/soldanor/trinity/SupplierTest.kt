package kz.soldanor.trinity

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import kz.soldanor.trinity.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import presentation.SupplierScreenNavigator
import supplier2.SupplierFragment

/**
 * The supplier list with its search; suppliers made and edited on their screen, with a bank account. At
 * 411 × 891 dp the supplier screen shows whole under its toolbar: its buttons are touched where they show.
 */
@RunWith(FreshAppRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SupplierTest {

    private val run = AppRun(SHOP)

    @After
    fun stop() = run.stop()

    /**
     * A supplier with a bank account is saved and listed; a second one with the same BIN is refused on its
     * field; the search finds a supplier by its name; the saved supplier opens for editing with its account and is
     * saved under a new name.
     */
    @Test
    fun suppliersAreSavedSearchedAndEdited() {
        val main: MainActivity = run.signInToMain(SHOP.users.first())
        val list = run.openFromDrawer(main, R.id.nav_suppliers, SupplierFragment::class.java)
        fun listed() = listed(list.field(R.id.recyclerView))
        fun newSupplier(): SupplierScreenNavigator {
            list.field<View>(R.id.floatingActionButton).performClick()
            return run.awaitDialog(list)
        }

        run.saveSupplier(newSupplier(), list, "Tea Traders", "990340000014", account = "KZ123456789012345678", press = ::touch)
        assertTrue(listed().toString(), "Tea Traders" in listed())

        val second = newSupplier()
        run.saveSupplier(second, list, "Coffee House", "990340000014", press = ::touch)
        assertEquals(main.getString(R.string.supplier_already_exists),
            second.requireView().findViewById<TextInputLayout>(R.id.xinTextInputLayout).error?.toString())
        run.saveSupplier(second, list, "Coffee House", "940540000022", press = ::touch)
        assertTrue(listed().toString(), listed().containsAll(listOf("Tea Traders", "Coffee House")))

        run.searchInToolbar(main, R.id.menu_search, "coffee")
        run.settle(3_000) { "Tea Traders" !in listed() }
        assertEquals(listOf("Coffee House"), listed().filter { it == "Tea Traders" || it == "Coffee House" })
        run.searchInToolbar(main, R.id.menu_search, "")
        run.settle(3_000) { "Tea Traders" in listed() }

        run.clickRow(list.field(R.id.recyclerView), "Tea Traders")
        val editor = run.awaitDialog<SupplierScreenNavigator>(list)
        run.settle(2_000) { "KZ123456789012345678" in texts(editor.requireView()) }
        val shown = texts(editor.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Tea Traders", "990340000014", "KZ123456789012345678", "TESTKZKA")))
        run.saveSupplier(editor, list, "Tea Traders Ltd", "990340000014", press = ::touch)
        assertEquals(listOf("Coffee House", "Tea Traders Ltd"), listed().filter { it.startsWith("Tea") || it.startsWith("Coffee") })
    }

    /** Turning the device makes the list anew without its search; the same search typed again filters it again. */
    @Test
    fun sameSearchTypedAgainAfterTurningFiltersTheList() {
        var main: MainActivity = run.signInToMain(SHOP.users.first())
        run.makeSupplier(main, "Tea Traders", "990340000014")
        var list = run.makeSupplier(main, "Coffee House", "940540000022")
        fun listed() = listed(list.field(R.id.recyclerView))
        run.searchInToolbar(main, R.id.menu_search, "coffee")
        run.settle(3_000) { "Tea Traders" !in listed() }

        main = run.turn("land") as MainActivity
        list = run.awaitShown(main, SupplierFragment::class.java)
        run.pass()
        assertTrue(listed().toString(), "Tea Traders" in listed())
        run.searchInToolbar(main, R.id.menu_search, "coffee")
        run.settle(3_000) { "Tea Traders" !in listed() }
        assertEquals(listOf("Coffee House"), listed().filter { it == "Tea Traders" || it == "Coffee House" })
    }
}
