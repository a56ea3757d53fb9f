/*
 * Drives the write-off screens with real taps and checks the results in stock, in the database, in
 * the list and in a written PDF. Each test first makes products and their opening balance, then
 * opens a new write-off from the list's add button. Counts are set through the count dialog that a
 * line opens (typeCount), and each step waits for the dialog or fragment it expects before acting
 * on it.
 */
package kz.soldanor.trinity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dialog.ConfirmationDialog
import dialog.QuestionDialogFragment
import writeoffproduct.ui.WriteOffProductFragment
import writeoffproduct.ui.WriteOffCreateFragment
import java.io.File
import kz.soldanor.trinity.database.TrinityDatabase
import kz.soldanor.trinity.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import quantity.CountDialogFragment
import reason.WriteOffReasonDialog
import writeoff.WriteoffFragment

/** A write-off of two products lowers their stock; the write-off shows its products and saves its PDF. */
@RunWith(FreshAppRunner::class)
@Config(qualifiers = "land")
class WriteOffTest {

    private val run = AppRun(SHOP)
    private lateinit var main: MainActivity

    @After
    fun stop() = run.stop()

    /**
     * Three of one product (count set in the count dialog) and one of another are written off with a reason and a
     * comment; the write-off from the list shows both products and its PDF is written.
     */
    @Test
    fun writeOffOfTwoProductsLowersTheStock() {
        main = run.signInToMain(SHOP.users.first())
        // Green tea gets an opening balance of 10 and Black tea gets 5. The write-off then takes 3
        // and 1.
        run.makeProducts(main, Triple("Green tea", "100001", "450"), Triple("Black tea", "100002", "300"))
        run.initialBalance(main, Triple("Green tea", "10", "300"), Triple("Black tea", "5", "200"))

        val list = run.openFromDrawer(main, R.id.nav_writeoff, WriteoffFragment::class.java)
        tap(list.field(R.id.floatingActionButton))
        val create = run.awaitShown(main, WriteOffCreateFragment::class.java)
        run.pickProduct(create, "Green tea")
        run.pickProduct(create, "Black tea")
        // Only Green tea's count is typed; Black tea keeps the count its line was added with.
        typeCount(create, "Green tea", "3")

        tap(create.field(R.id.saveFloatActionButton))
        // Saving asks for confirmation first, and only then opens the reason dialog.
        tap(run.awaitDialog<ConfirmationDialog>(create).field(R.id.positiveButton))
        val reason = run.awaitDialog<WriteOffReasonDialog>(create)
        // Waits up to 3 seconds for the purpose field to be filled in before accepting, so a
        // reason is always set.
        run.settle(3_000) { reason.field<TextView>(R.id.purposeAutoCompleteTextView).text.isNotEmpty() }
        reason.field<TextView>(R.id.commentTextInputEditText).text = "Broken in transit"
        tap(reason.field(R.id.acceptButton))
        run.awaitShown(main, WriteoffFragment::class.java)
        // Worked check: Green tea 10 − 3 = 7 and Black tea 5 − 1 = 4 in warehouse WH-1.
        assertEquals(listOf(7, 4), stockIn("WH-1").let { listOf(it["Green tea"]?.toInt(), it["Black tea"]?.toInt()) })
        val database = GlobalContext.get().get<TrinityDatabase>()
        // Reads the first stored write-off's comment directly from the writeoff table.
        database.openHelper.readableDatabase.query("SELECT comment FROM writeoff").use { row ->
            assertTrue(row.moveToFirst() && row.getString(0) == "Broken in transit")
        }
        database.close()

        val rows = list.field<RecyclerView>(R.id.recyclerView)
        run.settle(3_000) { rowWith(rows, "") != null }
        checkNotNull(rowWith(rows, "")).performClick()
        val writeOff = run.awaitShown(main, WriteOffProductFragment::class.java)
        val products = writeOff.field<RecyclerView>(R.id.recyclerView)
        run.settle(3_000) { rowWith(products, "Black tea") != null }
        assertTrue(rowWith(products, "Green tea") != null)
        // The PDF action opens a dialog on the write-off screen. savePdf writes through it to
        // target/pdf/write-off.pdf, and the folders are created first.
        shadowOf(main).clickMenuItem(R.id.action_pdf)
        val pdf = File("target/pdf/write-off.pdf").apply { parentFile.mkdirs() }
        run.savePdf(main, run.awaitDialog(writeOff), pdf)
        // The table's narrow columns wrap the names.
        assertTrue(pdfText(pdf).filterNot { it.isWhitespace() }.let { "Greentea" in it && "Blacktea" in it })
    }

    /** A line whose count was typed as 1 asks before its minus takes it off the write-off. */
    @Test
    fun minusOnALineOfOneAsksBeforeRemovingIt() {
        main = run.signInToMain(SHOP.users.first())
        run.makeProducts(main, Triple("Green tea", "100001", "450"))
        run.initialBalance(main, Triple("Green tea", "10", "300"))

        val list = run.openFromDrawer(main, R.id.nav_writeoff, WriteoffFragment::class.java)
        tap(list.field(R.id.floatingActionButton))
        val create = run.awaitShown(main, WriteOffCreateFragment::class.java)
        run.pickProduct(create, "Green tea")
        typeCount(create, "Green tea", "1")

        // The line still exists when the minus is tapped, and the question dialog must appear.
        checkNotNull(rowWith(create.lines(), "Green tea")).findViewById<View>(R.id.minusImageButton).performClick()
        run.awaitDialog<QuestionDialogFragment>(create)
        // While the question is open, the line is not yet removed.
        assertTrue(rowWith(create.lines(), "Green tea") != null)
    }

    /** Types [count] into the count dialog of [product]'s line and closes it by its enter key. */
    private fun typeCount(create: WriteOffCreateFragment, product: String, count: String) {
        // Tapping the product's row opens its count dialog.
        run.clickRow(create.lines(), product)
        val dialog = run.awaitDialog<CountDialogFragment>(create)
        dialog.field<TextView>(R.id.countTextInputEditText).text = count
        tap(dialog.field(R.id.enterImageButton))
        // Waits up to 2 seconds until no count dialog is left among the child fragments, so the
        // next step does not act while it is still open.
        run.settle(2_000) { create.childFragmentManager.fragments.none { it is CountDialogFragment } }
    }
}
