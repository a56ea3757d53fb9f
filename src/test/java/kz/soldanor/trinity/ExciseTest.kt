/*
 * Drives the excise stamp screen end to end against a backend that holds one stamp. The test signs
 * in, binds a sale cashbox, opens the screen from the drawer, then checks the stamp by its scanned
 * code on the first pager page and by series and number on the second. For each page, showPage
 * must run before page, because the pager creates a page's fragment only once it is measured and
 * laid out. checkShows presses Check and waits for the result text. The backend's recorded checks
 * are read at the end, so their order follows the order of the checks made here.
 */
package kz.soldanor.trinity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.excise.ExciseFragment
import app.excise.ExciseInformationDialog
import app.excise.ManualFragment
import app.excise.ScanFragment
import com.google.android.material.textfield.TextInputLayout
import kz.soldanor.trinity.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubs.backend.ExciseStamp

/** An excise stamp checked by its scanned code and by its series and number; where to find them. */
@RunWith(FreshAppRunner::class)
class ExciseTest {

    /**
     * The only stamp the backend holds. Its usid is scanned and its product name and organization
     * must then show. The manual number 999999999 differs from its number, so that check finds
     * nothing.
     */
    private val vodka = ExciseStamp(
        id = 41, usid = "0104601234567893215ABCDEF", series = "AAB", number = "123456789",
        productName = "Vodka Steppe 0.5", productGroup = "Vodka", volume = "0.5", organization = "Steppe Distillery",
        regionName = "Almaty", stampProducedDate = "2024-03-01", status = "Sold at retail",
    )
    /**
     * Each test instance builds its own app run over SHOP, with the stamp list replaced; stop ends
     * it after the test.
     */
    private val run = AppRun(SHOP.copy(exciseStamps = listOf(vodka)))
    private lateinit var main: MainActivity

    @After
    fun stop() = run.stop()

    /** Lays [pager] out as on a phone, so that it creates the page it is on. */
    private fun showPage(excise: ExciseFragment, page: Int) {
        val pager = excise.field<ViewPager2>(R.id.excise_view_pager)
        // Passing false skips the smooth scroll, so the current item changes at once.
        pager.setCurrentItem(page, false)
        val exactly = View.MeasureSpec.EXACTLY
        // The measure and layout at a fixed 1000 × 2000 px run inside the condition, and repeat
        // until a child fragment is resumed with a view while the pager is on page.
        run.settle(3_000) {
            pager.measure(View.MeasureSpec.makeMeasureSpec(1000, exactly), View.MeasureSpec.makeMeasureSpec(2000, exactly))
            pager.layout(0, 0, 1000, 2000)
            excise.childFragmentManager.fragments.any { it.isResumed && it.view != null && pager.currentItem == page }
        }
    }

    /**
     * Finds the page among the excise fragment's children, so showPage for that page must come
     * first.
     */
    private fun <T : Fragment> page(excise: ExciseFragment, type: Class<T>): T = run.await(type) { excise.childFragmentManager }

    private fun checkShows(screen: Fragment, text: String) {
        tap(screen.field(R.id.checkButton))
        // Waits for both the expected text and an enabled Check button before the assertion reads
        // the result.
        run.settle(5_000) { texts(screen.requireView()).any { it.contains(text) } && screen.field<View>(R.id.checkButton).isEnabled }
        assertTrue("no '$text' in ${texts(screen.requireView())}", texts(screen.requireView()).any { it.contains(text) })
    }

    /**
     * A scanned stamp the register holds shows its product; a series without its number is refused on
     * the number field, an unknown stamp is reported as not found; the help button shows where to find them.
     */
    @Test
    fun stampsAreCheckedByScanAndBySeriesAndNumber() {
        main = run.signInToMain(SHOP.users.first())
        // Binds cashbox CB-1 before the screen opens; the last backend check is later expected to
        // carry outlet OUT-1.
        run.bindSaleCashbox("CB-1")
        val excise = run.openFromDrawer(main, R.id.nav_check_excise_stamp, ExciseFragment::class.java)
        showPage(excise, 0)
        val scan = page(excise, ScanFragment::class.java)
        scan.field<TextView>(R.id.scanInputEditText).text = vodka.usid
        checkShows(scan, vodka.productName)
        assertTrue(scan.field<View>(R.id.exciseSuccessStampView).isShown)
        assertEquals("Steppe Distillery", scan.field<View>(R.id.exciseSuccessStampView).findViewById<TextView>(R.id.importerTitleTextView).text.toString())

        showPage(excise, 1)
        val manual = page(excise, ManualFragment::class.java)
        manual.field<TextView>(R.id.exciseSeriesAutoComplete).text = "AAB"
        tap(manual.field(R.id.checkButton))
        // Only the series is filled, so only the number field should show the required-field
        // error.
        run.settle(2_000) { manual.field<TextInputLayout>(R.id.exciseNumberInputLayout).error != null }
        assertEquals(main.getString(R.string.required_field), manual.field<TextInputLayout>(R.id.exciseNumberInputLayout).error?.toString())
        assertNull(manual.field<TextInputLayout>(R.id.exciseSeriesInputLayout).error)

        manual.field<TextView>(R.id.exciseNumberInputEditText).text = "999999999"
        checkShows(manual, main.getString(R.string.excise_stamp_not_found))
        assertTrue(manual.field<View>(R.id.exciseErrorStampView).isShown)
        assertFalse(manual.field<View>(R.id.exciseSuccessStampView).isShown)
        // Two checks reached the backend, the scan (found) and then the manual one (not found).
        // The series-only attempt refused on the form is not among them.
        assertEquals(listOf(true, false), run.backend.exciseChecks().map { it.found })
        assertEquals("OUT-1", run.backend.exciseChecks().last().outletIdentityNumber)

        manual.field<View>(R.id.helpButton).performClick()
        run.awaitDialog<ExciseInformationDialog>(manual).field<View>(R.id.closeButton).performClick()
        // Closing the help dialog leaves manual with no child fragments.
        run.settle(1_000) { manual.childFragmentManager.fragments.isEmpty() }
        assertTrue(manual.childFragmentManager.fragments.isEmpty())
    }
}
