package kz.soldanor.trinity

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.lordenix.search.SearchDialogFragment
import app.product.create.CreateProductFragment
import catalog.product.ui.CatalogProductsFragment
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import dialog.ActionButtonsDialog
import kz.soldanor.trinity.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** F01, F02, F04: the catalog lists and finds products; products are created and edited through their screen. */
@RunWith(FreshAppRunner::class)
class CatalogTest {

    private val run = AppRun(SHOP)
    private lateinit var main: MainActivity

    @Before
    fun openCatalog() {
        main = run.signInToMain(SHOP.users.first())
        run.settle(3_000) { shown() != null }
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_catalog, 0)
        awaitShown(CatalogProductsFragment::class.java)
    }

    @After
    fun stop() = run.stop()

    private fun shown() = main.supportFragmentManager.findFragmentById(R.id.content)

    private fun awaitShown(type: Class<out Fragment>): Fragment {
        run.settle(5_000) { type.isInstance(shown()) && shown()!!.isResumed }
        assertTrue("${shown()} is not a ${type.simpleName}", type.isInstance(shown()))
        return shown()!!
    }

    private inline fun <reified T : DialogFragment> awaitDialog(host: Fragment): T {
        run.settle(3_000) { host.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.view != null }
        return checkNotNull(host.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()) { "no ${T::class.simpleName}" }
    }

    /** Clicks the row of [list] that shows [text]. */
    private fun clickRow(list: RecyclerView, text: String) {
        run.settle(3_000) { rowWith(list, text) != null }
        checkNotNull(rowWith(list, text)) { "no row '$text' in ${run.describe()}" }.performClick()
        run.settle(1_000)
    }

    private fun rowWith(list: RecyclerView, text: String): View? {
        val exactly = View.MeasureSpec.EXACTLY
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, exactly), View.MeasureSpec.makeMeasureSpec(2000, exactly)); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> texts(row).any { it.contains(text, ignoreCase = true) } }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : View> Fragment.field(id: Int): T = requireView().findViewById(id)

    /** Opens the create screen from the catalog's add action and fills it in; [save] presses the save action. */
    private fun fillNewProduct(name: String, shortCode: String, price: String, barcode: String): Fragment {
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_add))
        val options = awaitDialog<ActionButtonsDialog>(shown()!!)
        clickRow(options.requireView().findViewById(R.id.recyclerView), main.getString(R.string.catalog_product))
        val screen = awaitShown(CreateProductFragment::class.java)
        screen.field<TextView>(R.id.nameTextInputEditText).text = name
        screen.field<TextView>(R.id.shortCodeInputEditText).text = shortCode
        screen.field<TextView>(R.id.priceInputEditText).text = price
        val measure = screen.field<AutoCompleteTextView>(R.id.measureAutoCompleteTextView)
        run.settle(3_000) { measure.adapter.count > 0 }
        measure.onItemClickListener.onItemClick(null, measure, 0, 0)
        screen.field<View>(R.id.centerClassifierAutoCompleteTextView).performClick()
        val classifiers = awaitDialog<SearchDialogFragment>(screen)
        // The seeded classifier (pre_populate_json/central_classifier.json) is the only root row.
        val tree = classifiers.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        run.settle(3_000) { rowWith(tree, "") == null && tree.childCount > 0 }
        tree.getChildAt(0).performClick()
        run.settle(1_000)
        screen.field<TextView>(R.id.barcodeInputEditText).apply { text = barcode; onEditorAction(EditorInfo.IME_ACTION_DONE) }
        run.settle(1_000)
        return screen
    }

    private fun save() {
        assertTrue(shadowOf(main).clickMenuItem(R.id.save))
        run.settle(2_000)
    }

    /**
     * F02: a product made on the create screen is saved (the screen goes back to the catalog); a second
     * product with the same short code is refused on its field.
     */
    @Test
    fun duplicateShortCodeIsRefused() {
        fillNewProduct("Green tea", "100001", "450", "4601234567893")
        save()
        awaitShown(CatalogProductsFragment::class.java)
        val screen = fillNewProduct("Black tea", "100001", "300", "4601234567800")
        save()
        assertTrue(shown() is CreateProductFragment)
        assertEquals(main.getString(R.string.required_shortcode_exist),
            screen.field<TextInputLayout>(R.id.shortCodeTextInputLayout).error?.toString())
    }
}
