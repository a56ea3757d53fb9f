/*
 * Drives the acceptance screens end to end under Robolectric in landscape. Each test signs in
 * through run, sets up suppliers and products with run helpers, then works fragments and dialogs
 * by finding views by id, clicking them and waiting with awaitDialog, awaitShown and settle. The
 * first test follows one document from the picker through product lines, an excise check,
 * confirmation, the list, search and its PDF. The second pays part of a consignment, and the third
 * looks up a supplier again after the field is cleared. All three share run and stamp, and stop
 * ends the run after each test.
 */
package kz.soldanor.trinity

import acceptance.AcceptanceStatus
import acceptance.AcceptanceType
import acceptance.event.AcceptancePickerDialog
import acceptance.ui.AcceptanceFragment
import acceptance.ui2.AcceptanceSearchDialog
import acceptance4.AcceptanceProductFragment
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Spinner
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.acceptance.viewmodel.EditProductDialog
import app.excise.ExciseDialog
import app.excise.ScanFragment
import app.deposit.DepositDialogFragment
import com.google.android.material.textfield.TextInputLayout
import dialog.QuestionDialogFragment
import java.io.File
import kz.soldanor.trinity.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import pdfsave.dialog.PdfSaveDialogFragment
import acceptancepayment.ui.PaymentDialogFragment
import stubs.backend.ExciseStamp

/** Acceptance of goods from a supplier, its products and the stock they add, excise check, search, PDF, payment. */
@RunWith(FreshAppRunner::class)
@Config(qualifiers = "land")
class AcceptanceTest {

    /**
     * Both sides of the excise check come from this one value. Its usid is typed into the scan
     * field, and its productName is the text the scan screen must then show.
     */
    private val stamp = ExciseStamp(
        id = 42, usid = "0104601234567800215GREENT", series = "TEA", number = "100000001",
        productName = "Green tea 100 g", productGroup = "Tea", volume = "0.1", organization = "Tea Traders",
        regionName = "Almaty", stampProducedDate = "2024-05-01", status = "Imported",
    )
    /**
     * JUnit builds a new instance of the class for each test, so each test gets its own AppRun
     * over a copy of SHOP whose exciseStamps hold only the stamp above.
     */
    private val run = AppRun(SHOP.copy(exciseStamps = listOf(stamp)))
    /**
     * Reassigned after each turn, because rotating recreates the activity and later lookups must
     * use the new instance.
     */
    private lateinit var main: MainActivity

    /**
     * Runs after every test, whether it passed or failed, so the run one test started is stopped
     * before the next begins.
     */
    @After
    fun stop() = run.stop()

    /**
     * Passes the fragment's recyclerView to the other listed overload, so callers can check the
     * shown row texts with in and containsAll by handing over the fragment alone.
     */
    private fun listed(list: AcceptanceFragment) = listed(list.field(R.id.recyclerView))

    /**
     * A document refused without its supplier, then saved; two products with counts
     * and purchase prices (a count is required), one's excise stamp checked, confirmed to the document's amount add to
     * the warehouse's stock; the list shows it, in this week's period too, the search finds it by its number and not by
     * another; it opens read-only and saves its PDF.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a device's text sizes: a line is as high as on a phone
    fun confirmedAcceptanceAddsToStockAndIsFoundAndPrinted() {
        main = run.signInToMain(SHOP.users.first())
        run.bindSaleCashbox("CB-1")
        // The third value of each Triple is the sale price that a line shows later, for example
        // 450 for Green tea.
        run.makeProducts(main, Triple("Green tea", "100001", "450"), Triple("Black tea", "100002", "300"))
        run.makeSupplier(main, "Tea Traders", "990340000014")
        val list = run.openFromDrawer(main, R.id.nav_acceptance, AcceptanceFragment::class.java)

        list.field<View>(R.id.floatingActionButton).performClick()
        val picker = run.awaitDialog<AcceptancePickerDialog>(list)
        picker.field<View>(R.id.withoutPaymentCheckBox).performClick()
        // An empty supplier name must be refused with required_field on the supplier field. The
        // same call with a name then reaches the product screen. The amount 1000 equals 10 × 60 +
        // 10 × 40, the total the PDF must show.
        run.fillAcceptance(picker, "", "IN-1", "1000")
        assertEquals(main.getString(R.string.required_field), picker.field<TextInputLayout>(R.id.supplierEditText).error?.toString())
        run.fillAcceptance(picker, "Tea Traders", "IN-1", "1000")
        var screen = run.awaitShown(main, AcceptanceProductFragment::class.java)

        run.pickProduct(screen, "Green tea")
        run.pickProduct(screen, "Black tea")
        // a new product was never bought: its line starts without a purchase price, not at its sale price
        val green = checkNotNull(rowWith(screen.lines(), "Green tea"))
        // Green tea's line must show a purchase price of 0 and a sale price of 450.
        assertEquals(listOf(money("0"), money("450")), listOf(R.id.purchasePriceTextView, R.id.salePriceValueTextView).map { green.findViewById<TextView>(it).text.toString() })
        // the phone turned upright (320 × 470): the last line (the first picked) scrolls wholly into view, its Save is reached by finger
        main = run.turn("port") as MainActivity
        screen = run.awaitShown(main, AcceptanceProductFragment::class.java)
        // Black tea gets a count of 10 and a purchase price of 40. Green tea then gets 60 in the
        // edit dialog below.
        run.editAcceptanceProduct(screen, "Black tea", "10", "40")
        run.touchLine(screen, "Green tea")
        val edit = run.awaitDialog<EditProductDialog>(screen)
        // The count is cleared while the price is set, so Save must fail with required_field on
        // the count layout. The second attempt with a count of 10 passes.
        edit.field<TextView>(R.id.countTextInputEditText).text = ""
        edit.field<TextView>(R.id.purchasePriceTextInputEditText).text = "60"
        touch(reach(edit.field(R.id.saveButton)))
        run.settle(1_000)
        assertEquals(main.getString(R.string.required_field), edit.field<TextInputLayout>(R.id.countTextInputLayout).error?.toString())
        edit.field<TextView>(R.id.countTextInputEditText).text = "10"
        touch(reach(edit.field(R.id.saveButton)))
        run.settle(1_000)
        // Turning back to landscape recreates the activity again, so the product screen is looked
        // up once more.
        main = run.turn("land") as MainActivity
        screen = run.awaitShown(main, AcceptanceProductFragment::class.java)

        // a product's row checks its excise stamp with the register
        checkNotNull(rowWith(screen.lines(), "Green tea")).findViewById<View>(R.id.checkExciseButton).performClick()
        val excise = run.awaitDialog<ExciseDialog>(screen)
        val pager = excise.field<ViewPager2>(R.id.viewPager)
        // On each check the pager is measured and laid out by hand at 1000 × 2000, so it has a
        // size to build its pages with. Waiting ends once a resumed ScanFragment is among the
        // dialog's children, or after 3000.
        run.settle(3_000) {
            pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            pager.layout(0, 0, 1000, 2000)
            excise.childFragmentManager.fragments.any { it is ScanFragment && it.isResumed }
        }
        val scan = run.await(ScanFragment::class.java) { excise.childFragmentManager }
        scan.field<TextView>(R.id.scanInputEditText).text = stamp.usid
        tap(scan.field(R.id.checkButton))
        run.settle(5_000) { texts(scan.requireView()).any { it.contains(stamp.productName) } }
        assertTrue(texts(scan.requireView()).toString(), texts(scan.requireView()).any { it.contains(stamp.productName) })
        // Exactly one check reaches the backend, and it must report the stamp as found.
        assertEquals(listOf(true), run.backend.exciseChecks().map { it.found })
        excise.dismiss()
        run.settle(1_000)

        // Confirming must add a count of 10 for each product to the stock of warehouse WH-1. The
        // values are compared as Int, so the stock's numeric form does not matter.
        run.confirmAcceptance(main, screen)
        val stock = stockIn("WH-1")
        assertEquals(stock.toString(), listOf(10, 10), listOf(stock["Green tea"]?.toInt(), stock["Black tea"]?.toInt()))

        val shown = run.awaitShown(main, AcceptanceFragment::class.java)
        run.settle(2_000) { "IN-1" in listed(shown) }
        // The expected row text is built from the NORMAL type and the lowercased RASSHITA status
        // through normal_acceptance_type_format, the same pieces the list is checked against.
        val itemized = main.getString(R.string.normal_acceptance_type_format, main.getString(AcceptanceType.NORMAL.resId),
            main.getString(AcceptanceStatus.RASSHITA.resId).lowercase())
        assertTrue(listed(shown).toString(), listed(shown).containsAll(listOf("IN-1", "Tea Traders", itemized)))
        val periods = shown.field<Spinner>(R.id.dateSpinner)
        // Waits until the period spinner has more than one entry, then picks position 1 by calling
        // its listener directly. IN-1 must still be listed for that period.
        run.settle(2_000) { periods.adapter.count > 1 }
        periods.onItemSelectedListener!!.onItemSelected(periods, null, 1, 1)
        run.settle(2_000)
        assertTrue(listed(shown).toString(), "IN-1" in listed(shown))
        assertTrue(shadowOf(main).clickMenuItem(R.id.search))
        val search = run.awaitDialog<AcceptanceSearchDialog>(shown)
        // Searches first for IN-2, which must find nothing, and then for IN-1, which must find the
        // document.
        run.searchMissThenFind(search, R.id.documentNumberTextInputEditText, "IN-2", "IN-1")
        assertTrue(listed(shown).toString(), "IN-1" in listed(shown))

        run.clickRow(shown.field(R.id.recyclerView), "IN-1")
        val readOnly = run.awaitShown(main, AcceptanceProductFragment::class.java)
        run.settle(2_000) { rowWith(readOnly.lines(), "Black tea") != null }
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_pdf))
        // The PDF is written to target/acceptance.pdf, and its text is read back from there for
        // the checks below.
        val pdf = File("target/acceptance.pdf")
        run.savePdf(main, run.awaitDialog<PdfSaveDialogFragment>(readOnly), pdf)
        val text = pdfText(pdf)
        // the total row: the counts and the amount (10 × 60 + 10 × 40)
        assertTrue(text, listOf("Green tea", "Black tea", "Tea Traders", "20.00", "1000.00").all { it in text })
    }

    /**
     * A consignment for 500 is paid in part; a payment over the consignment is refused, 200 is paid once the
     * missing cash is deposited, and the acceptance is then partially paid.
     */
    @Test
    fun consignmentIsPaidInPart() {
        main = run.signInToMain(SHOP.users.first())
        run.bindSaleCashbox("CB-1")
        run.makeSupplier(main, "Tea Traders", "990340000014")
        val list = run.openFromDrawer(main, R.id.nav_acceptance, AcceptanceFragment::class.java)
        list.field<View>(R.id.floatingActionButton).performClick()
        val picker = run.awaitDialog<AcceptancePickerDialog>(list)
        // Picks a consignment due in 10 days, with a document amount of 500 filled in on the next
        // step.
        picker.field<View>(R.id.consignmentRadioButton).performClick()
        picker.field<TextView>(R.id.consignmentDayCountInputEditText).text = "10"
        run.fillAcceptance(picker, "Tea Traders", "IN-7", "500")
        val screen = run.awaitShown(main, AcceptanceProductFragment::class.java)

        assertTrue(shadowOf(main).clickMenuItem(R.id.action_pay))
        val payment = run.awaitDialog<PaymentDialogFragment>(screen)
        // 600 is more than the 500 consignment, so the payment is refused with
        // sum_payment_more_sum_consignment and no deposit dialog opens.
        payment.field<TextView>(R.id.sumPaymentTextInputEditText).text = "600"
        payment.field<View>(R.id.payButton).performClick()
        run.settle(1_000)
        assertEquals(main.getString(R.string.sum_payment_more_sum_consignment),
            payment.field<TextInputLayout>(R.id.sumPaymentTextInputLayout).error?.toString())
        // With 200, a deposit dialog opens. Depositing 200 and answering yes to the question
        // completes the payment and returns to the list.
        payment.field<TextView>(R.id.sumPaymentTextInputEditText).text = "200"
        payment.field<View>(R.id.payButton).performClick()
        val deposit = run.awaitDialog<DepositDialogFragment>(payment)
        deposit.field<TextView>(R.id.amountTextInputEditText).text = "200"
        deposit.field<View>(R.id.depositButton).performClick()
        run.awaitDialog<QuestionDialogFragment>(payment).field<View>(R.id.positiveButton).performClick()
        val shown = run.awaitShown(main, AcceptanceFragment::class.java)
        run.settle(2_000) { "IN-7" in listed(shown) }
        // Paying 200 of 500 leaves the document shown as partially paid.
        assertTrue(listed(shown).toString(), listed(shown).containsAll(listOf("IN-7", main.getString(R.string.payment_status_partially_paid))))
    }

    /** A supplier typed, cleared and typed again is still found, so the acceptance is saved. */
    @Test
    fun supplierTypedAgainAfterClearingIsFound() {
        main = run.signInToMain(SHOP.users.first())
        run.makeSupplier(main, "Tea Traders", "990340000014")
        val list = run.openFromDrawer(main, R.id.nav_acceptance, AcceptanceFragment::class.java)
        list.field<View>(R.id.floatingActionButton).performClick()
        val picker = run.awaitDialog<AcceptancePickerDialog>(list)
        picker.field<View>(R.id.withoutPaymentCheckBox).performClick()
        val supplier = picker.field<AutoCompleteTextView>(R.id.supplierAutoCompleteTextView)
        // Typing the name, clearing it and letting run.pass process each change sets up the case
        // in which fillAcceptance must still find the supplier.
        supplier.setText("Tea Traders")
        run.pass()
        supplier.setText("")
        run.pass()
        run.fillAcceptance(picker, "Tea Traders", "IN-3", "1000")
        assertNull(picker.view?.findViewById<TextInputLayout>(R.id.supplierEditText)?.error)
        run.awaitShown(main, AcceptanceProductFragment::class.java)
    }
}
