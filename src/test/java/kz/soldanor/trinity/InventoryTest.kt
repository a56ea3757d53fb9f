package kz.soldanor.trinity

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.feedback.FeedbackDialog
import app.inventory.edit.InventoryProductEditDialog
import app.inventory.save.InventorySaveDialog
import app.inventory.ui.InventoryFragment
import app.inventory.writeoff.InventoryWriteOffFragment
import com.google.android.material.textfield.TextInputLayout
import dialog.ConfirmationDialog
import writeoffproduct.ui.WriteOffProductFragment
import inventory.create.InventoryCreateFragment
import inventory.product.InventoryProductFragment
import java.io.File
import kz.soldanor.trinity.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import posting3.PostingCreateFragment
import postingproduct.PostingProductFragment
import reason.WriteOffReasonDialog

/**
 * A stock count with a shortage and a surplus posts the surplus, writes off the shortage and leaves the stock
 * at the counted quantities; the count shows its products, PDF and related documents.
 */
@RunWith(FreshAppRunner::class)
@Config(qualifiers = "land")
class InventoryTest {

    private val run = AppRun(SHOP)
    private lateinit var main: MainActivity

    @After
    fun stop() = run.stop()

    /** Sets the counted quantity of [name]'s line in its edit dialog. */
    private fun count(screen: InventoryCreateFragment, name: String, counted: String) {
        run.touchLine(screen, name)
        val edit = run.awaitDialog<InventoryProductEditDialog>(screen)
        edit.field<TextView>(R.id.amountFactTextInputEditText).text = counted
        touch(reach(edit.field(R.id.saveButton)))
        run.settle(2_000) { screen.childFragmentManager.fragments.none { it is InventoryProductEditDialog } }
    }

    /** Waits until [screen]'s list shows a row for each of [names]. */
    private fun showsRows(screen: Fragment, vararg names: String) {
        val list = screen.field<RecyclerView>(R.id.recyclerView)
        run.settle(3_000) { names.all { rowWith(list, it) != null } }
        names.forEach { assertTrue("no row $it", rowWith(list, it) != null) }
    }

    /**
     * 8 of 10 green teas and 7 of 5 black teas are counted (a blank reason refused); the posting then the write-off open from the
     * count, and the stock ends at 8 and 7; the count is listed as aligned; its products, PDF and documents.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a device's text sizes: a line is as high as on a phone
    fun countWithShortageAndSurplusEndsAtTheCountedStock() {
        main = run.signInToMain(SHOP.users.first())
        run.makeProducts(main, Triple("Green tea", "100001", "450"), Triple("Black tea", "100002", "300"))
        run.initialBalance(main, Triple("Green tea", "10", "300"), Triple("Black tea", "5", "200"))

        // a new count, 8 green teas found of 10, 7 black teas of 5
        var inventories = run.openFromDrawer(main, R.id.nav_operations, InventoryFragment::class.java)
        tap(inventories.field(R.id.floatingActionButton))
        var counting = run.awaitShown(main, InventoryCreateFragment::class.java)
        run.pickProduct(counting, "Green tea")
        run.pickProduct(counting, "Black tea")
        // counted with the phone upright (320 × 470): each line scrolls wholly into view, its dialog's Save is reached by finger
        main = run.turn("port") as MainActivity
        count(run.awaitShown(main, InventoryCreateFragment::class.java), "Green tea", "8")
        count(run.awaitShown(main, InventoryCreateFragment::class.java), "Black tea", "7")
        main = run.turn("land") as MainActivity
        counting = run.awaitShown(main, InventoryCreateFragment::class.java)
        tap(counting.field(R.id.saveFloatActionButton))
        val reason = run.awaitDialog<FeedbackDialog>(counting)
        tap(reason.field(R.id.saveButton))
        run.settle(1_000)
        assertEquals(main.getString(R.string.invent_reason_empty), reason.field<TextInputLayout>(R.id.reasonTextInputLayout).error?.toString())
        reason.field<TextView>(R.id.reasonEditText).text = "Quarterly count"
        tap(reason.field(R.id.saveButton))
        tap(run.awaitDialog<InventorySaveDialog>(counting).field(R.id.saveButton))

        // the surplus is posted, then the shortage written off
        val posting = run.awaitShown(main, PostingCreateFragment::class.java)
        showsRows(posting, "Black tea")
        tap(posting.field(R.id.saveFloatActionButton))
        tap(run.awaitDialog<ConfirmationDialog>(posting).field(R.id.positiveButton))
        val writeOff = run.awaitShown(main, InventoryWriteOffFragment::class.java)
        showsRows(writeOff, "Green tea")
        tap(writeOff.field(R.id.saveFloatActionButton))
        tap(run.awaitDialog<ConfirmationDialog>(writeOff).field(R.id.positiveButton))
        val writeOffReason = run.awaitDialog<WriteOffReasonDialog>(writeOff)
        run.settle(3_000) { writeOffReason.field<TextView>(R.id.purposeAutoCompleteTextView).text.isNotEmpty() }
        tap(writeOffReason.field(R.id.acceptButton))
        inventories = run.awaitShown(main, InventoryFragment::class.java)
        assertEquals(listOf(8, 7), stockIn("WH-1").let { listOf(it["Green tea"]?.toInt(), it["Black tea"]?.toInt()) })

        // the count is listed as aligned; it shows its products, its PDF, its posting and its write-off
        val list = inventories.field<RecyclerView>(R.id.recyclerView)
        run.settle(3_000) { rowWith(list, "Quarterly count") != null }
        assertTrue(texts(rowWith(list, "Quarterly count")!!).contains(main.getString(R.string.invent_accounting_aligned)))
        run.clickRow(list, "Quarterly count")
        val result = run.awaitShown(main, InventoryProductFragment::class.java)
        showsRows(result, "Green tea", "Black tea")
        shadowOf(main).clickMenuItem(R.id.action_pdf)
        val pdf = File("target/pdf/inventory.pdf").apply { parentFile.mkdirs() }
        run.savePdf(main, run.awaitDialog(result), pdf)
        assertTrue(pdfText(pdf).filterNot { it.isWhitespace() }.let { "Greentea" in it && "Blacktea" in it })
        shadowOf(main).clickMenuItem(R.id.related_posting)
        showsRows(run.awaitShown(main, PostingProductFragment::class.java), "Black tea")
        main.onBackPressedDispatcher.onBackPressed()
        run.awaitShown(main, InventoryProductFragment::class.java)
        shadowOf(main).clickMenuItem(R.id.related_charge)
        showsRows(run.awaitShown(main, WriteOffProductFragment::class.java), "Green tea")
    }
}
