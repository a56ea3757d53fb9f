/*
 * Walks one user through a supplier return with the shared AppRun helpers: sign in, make two
 * products and a supplier, and accept ten of each, so the return has stock and an acceptance to
 * draw on. The return screen gets its acceptance from the acceptance list opened by a menu item,
 * then takes product lines through pickProduct and their counts through the line dialog, and its
 * purpose through a second dialog. After saving, stockIn reads the stock from the database, and
 * the list's search, the read-only reopening, the PDF save and the acceptance link are checked in
 * turn. Landscape is needed because pickProduct relies on the product panel listing products only
 * in that orientation.
 */
package kz.soldanor.trinity

import acceptance.ui.AcceptanceFragment
import acceptance4.AcceptanceProductFragment
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import app.returnsupplier.ui.ReturnSupplierPurposeDialog
import app.returnsupplierproduct.ProductDetailDialogFragment
import app.returnsupplierproduct.ReturnSupplierProductFragment
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import kz.soldanor.trinity.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pdfsave.dialog.PdfSaveDialogFragment
import returnsupplier.ui.ReturnSupplierFragment
import returnsuppliersearch.ui.ReturnSupplierSearchDialog

/** A return to the supplier of goods from one of its acceptances; the stock it takes, its search and PDF. */
@RunWith(FreshAppRunner::class)
@Config(qualifiers = "land")
class SupplierReturnTest {

    /**
     * One app run serves the whole test; stop tears it down after each test.
     */
    private val run = AppRun(SHOP)
    /**
     * Set at sign-in; every later step opens its screens from this activity.
     */
    private lateinit var main: MainActivity

    @After
    fun stop() = run.stop()

    /** Fills [count] into the open line dialog and saves. */
    private fun saveCount(dialog: ProductDetailDialogFragment, count: String) {
        dialog.field<TextView>(R.id.countEditText).text = count
        dialog.field<View>(R.id.saveButton).performClick()
        // Gives the dialog time to check the count and either close or show its error.
        run.settle(1_000)
    }

    /** Opens the row of [name] on the return's product screen in its line dialog. */
    private fun openLine(screen: ReturnSupplierProductFragment, name: String): ProductDetailDialogFragment {
        // lines() skips the product panel's list that shares the same id, so the click lands on
        // the return's own line.
        run.clickRow(screen.lines(), name)
        // The dialog type comes from the return type.
        return run.awaitDialog(screen)
    }

    /**
     * A return picks an acceptance, two of its products (no more than it brought), a purpose, and
     * takes them off the stock; the list shows it and its search finds it by product; it opens read-only (no save, no
     * line's − or +) and saves its PDF ("file saved"); its acceptance opens read-only from the list.
     */
    @Test
    fun returnOfAcceptedGoodsLowersStock() {
        main = run.signInToMain(SHOP.users.first())
        run.makeProducts(main, Triple("Green tea", "100001", "450"), Triple("Black tea", "100002", "300"))
        run.makeSupplier(main, "Tea Traders", "990340000014")
        // Ten at 60 and ten at 40, so the acceptance total is 10 × 60 + 10 × 40 = 1000.
        run.acceptGoods(main, "Tea Traders", "IN-1", Line("Green tea", "10", "60"), Line("Black tea", "10", "40"))

        val list = run.openFromDrawer(main, R.id.nav_return_suppliers, ReturnSupplierFragment::class.java)
        list.field<View>(R.id.floatingActionButton).performClick()
        val screen = run.awaitShown(main, ReturnSupplierProductFragment::class.java)
        assertTrue(shadowOf(main).clickMenuItem(R.id.open_acceptance))
        val acceptances = run.awaitShown(main, AcceptanceFragment::class.java)
        run.clickRow(acceptances.field(R.id.recyclerView), "IN-1")
        run.awaitShown(main, ReturnSupplierProductFragment::class.java)
        // Waits until the return screen shows the chosen acceptance's number before any product is
        // picked.
        run.settle(2_000) { screen.field<TextView>(R.id.acceptanceNumberTextView).text.isNotEmpty() }

        run.pickProduct(screen, "Green tea")
        run.pickProduct(screen, "Black tea")
        val green = openLine(screen, "Green tea")
        // Eleven is more than the ten that were accepted, so the dialog stays open with an error
        // on its count.
        saveCount(green, "11")
        assertEquals(main.getString(R.string.return_supplier_count_can_be_more_than_available_for_return),
            green.field<TextInputLayout>(R.id.countInputLayout).error?.toString())
        // The same dialog takes an allowed count once the error is shown.
        saveCount(green, "3")
        saveCount(openLine(screen, "Black tea"), "2")
        screen.field<View>(R.id.saveFloatActionButton).performClick()
        val purpose = run.awaitDialog<ReturnSupplierPurposeDialog>(screen)
        val purposes = purpose.field<AutoCompleteTextView>(R.id.purposeAutoCompleteTextView)
        run.settle(3_000) { purposes.adapter.count > 0 }
        // Chooses the first purpose, but only after the adapter has loaded at least one.
        purposes.onItemClickListener.onItemClick(null, purposes, 0, 0)
        purpose.field<View>(R.id.saveButton).performClick()
        val returns = run.awaitShown(main, ReturnSupplierFragment::class.java)
        val stock = stockIn("WH-1")
        // 10 − 3 = 7 green and 10 − 2 = 8 black; a product with no item in WH-1 reads as null.
        assertEquals(stock.toString(), listOf(7, 8), listOf(stock["Green tea"]?.toInt(), stock["Black tea"]?.toInt()))

        run.settle(3_000) { "Tea Traders" in listed(returns.field(R.id.recyclerView)) }
        assertTrue(shadowOf(main).clickMenuItem(R.id.search))
        val search = run.awaitDialog<ReturnSupplierSearchDialog>(returns)
        // No product named "Coffee" is on the return, while "Green" matches Green tea.
        run.searchMissThenFind(search, R.id.productNameTextInputEditText, "Coffee", "Green")
        assertTrue(listed(returns.field(R.id.recyclerView)).toString(), "Tea Traders" in listed(returns.field(R.id.recyclerView)))

        run.clickRow(returns.field(R.id.recyclerView), "Tea Traders")
        val readOnly = run.awaitShown(main, ReturnSupplierProductFragment::class.java)
        // The lines load after the screen appears, so the checks below wait for them.
        run.settle(2_000) { rowWith(readOnly.lines(), "Black tea") != null }
        // read-only: no save, no line's − or +
        assertFalse(readOnly.field<View>(R.id.saveFloatActionButton).isShown)
        val line = checkNotNull(rowWith(readOnly.lines(), "Black tea"))
        assertFalse(line.findViewById<View>(R.id.minusButton).isShown || line.findViewById<View>(R.id.plusButton).isShown)
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_pdf))
        val pdf = File("target/return-supplier.pdf")
        // Clears earlier toasts so that the wait below only sees the toast from this save.
        ShadowToast.reset()
        run.savePdf(main, run.awaitDialog<PdfSaveDialogFragment>(readOnly), pdf)
        run.settle(3_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getString(R.string.save_file), ShadowToast.getTextOfLatestToast())
        val text = pdfText(pdf)
        // valued at the purchase prices the acceptance brought them at: 3 × 60 + 2 × 40
        assertTrue(text, listOf("Green tea", "Black tea", "180.00", "260.00").all { it in text })

        // Going back returns to the return list, where the row's name opens the acceptance rather
        // than the return.
        main.onBackPressed()
        val back = run.awaitShown(main, ReturnSupplierFragment::class.java)
        val row = checkNotNull(rowWith(back.field(R.id.recyclerView), "Tea Traders"))
        row.findViewById<View>(R.id.nameTextView).performClick()
        val acceptance = run.awaitShown(main, AcceptanceProductFragment::class.java)
        run.settle(2_000) { rowWith(acceptance.lines(), "Black tea") != null }
        assertTrue(listed(acceptance.lines()).toString(), "Green tea" in listed(acceptance.lines()))
    }
}
