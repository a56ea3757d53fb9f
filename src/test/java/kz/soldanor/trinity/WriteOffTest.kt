package kz.soldanor.trinity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dialog.ConfirmationDialog
import garleto.ui.GarleToFragment
import garleto.ui.WriteOffCreateFragment
import kz.soldanor.trinity.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import quantity.CountDialogFragment
import reason.WriteOffReasonDialog
import writeoff.WriteoffFragment

/** M02, M03: a write-off of two products lowers their stock; the write-off shows its products and saves its PDF. */
@RunWith(FreshAppRunner::class)
class WriteOffTest {

    private val run = AppRun(SHOP)
    private lateinit var main: MainActivity

    @After
    fun stop() = run.stop()

    /**
     * M02: three of one product (count set in the count dialog) and one of another are written off with a reason and a
     * comment; M03: the write-off from the list shows both products and its PDF is written.
     */
    @Test
    fun writeOffOfTwoProductsLowersTheStock() {
        main = run.signInToMain(SHOP.users.first())
        run.settle(3_000) { main.shown() != null }
        run.createProduct(main, "Green tea", "100001", "450", "4601234567893")
        run.createProduct(main, "Black tea", "100002", "300", "4601234567800")
        run.initialBalance(main, Triple("Green tea", "10", "300"), Triple("Black tea", "5", "200"))

        val list = run.openFromDrawer(main, R.id.nav_writeoff, WriteoffFragment::class.java)
        tap(list.field(R.id.floatingActionButton))
        val create = run.awaitShown(main, WriteOffCreateFragment::class.java)
        run.pickProduct(main, create, R.id.action_search, "Green tea")
        run.pickProduct(main, create, R.id.action_search, "Black tea")
        run.clickRow(create.ownList(), "Green tea")
        val count = run.awaitDialog<CountDialogFragment>(create)
        count.field<TextView>(R.id.countTextInputEditText).text = "3"
        tap(count.field(R.id.enterImageButton))
        run.settle(2_000) { create.childFragmentManager.fragments.none { it is CountDialogFragment } }

        tap(create.field(R.id.saveFloatActionButton))
        tap(run.awaitDialog<ConfirmationDialog>(create).field(R.id.positiveButton))
        val reason = run.awaitDialog<WriteOffReasonDialog>(create)
        run.settle(3_000) { reason.field<TextView>(R.id.purposeAutoCompleteTextView).text.isNotEmpty() }
        reason.field<TextView>(R.id.commentTextInputEditText).text = "Broken in transit"
        tap(reason.field(R.id.acceptButton))
        run.awaitShown(main, WriteoffFragment::class.java)
        assertEquals("7", stock("Green tea"))
        assertEquals("4", stock("Black tea"))
        assertEquals(listOf(listOf("Broken in transit")), rows("SELECT comment FROM writeoff"))

        val rows = list.field<RecyclerView>(R.id.recyclerView)
        run.settle(3_000) { rowWith(rows, "") != null }
        checkNotNull(rowWith(rows, "")).performClick()
        val writeOff = run.awaitShown(main, GarleToFragment::class.java)
        val products = writeOff.field<RecyclerView>(R.id.recyclerView)
        run.settle(3_000) { rowWith(products, "Black tea") != null }
        assertTrue(rowWith(products, "Green tea") != null)
        val pdf = run.savePdf(main, writeOff)
        assertEquals("%PDF", String(pdf.copyOf(4)))
    }
}
