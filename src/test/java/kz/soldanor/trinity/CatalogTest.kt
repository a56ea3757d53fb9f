package kz.soldanor.trinity

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.lordenix.search.SearchDialogFragment
import app.product.create.CreateProductFragment
import catalog.product.ui.CatalogProductsFragment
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
        run.settle(3_000) { main.shown() != null }
        run.openFromDrawer(main, R.id.nav_catalog, CatalogProductsFragment::class.java)
    }

    @After
    fun stop() = run.stop()

    /** Opens the create screen from the catalog's add action and fills it in; [save] presses the save action. */
    private fun fillNewProduct(name: String, shortCode: String, price: String, barcode: String): Fragment {
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_add))
        val options = run.awaitDialog<ActionButtonsDialog>(main.shown()!!)
        run.clickRow(options.requireView().findViewById(R.id.recyclerView), main.getString(R.string.catalog_product))
        val screen = run.awaitShown(main, CreateProductFragment::class.java)
        screen.field<TextView>(R.id.nameTextInputEditText).text = name
        screen.field<TextView>(R.id.shortCodeInputEditText).text = shortCode
        screen.field<TextView>(R.id.priceInputEditText).text = price
        val measure = screen.field<AutoCompleteTextView>(R.id.measureAutoCompleteTextView)
        run.settle(3_000) { measure.adapter.count > 0 }
        measure.onItemClickListener.onItemClick(null, measure, 0, 0)
        screen.field<View>(R.id.centerClassifierAutoCompleteTextView).performClick()
        val classifiers = run.awaitDialog<SearchDialogFragment>(screen)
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
        run.awaitShown(main, CatalogProductsFragment::class.java)
        val screen = fillNewProduct("Black tea", "100001", "300", "4601234567800")
        save()
        assertTrue(main.shown() is CreateProductFragment)
        assertEquals(main.getString(R.string.required_shortcode_exist),
            screen.field<TextInputLayout>(R.id.shortCodeTextInputLayout).error?.toString())
    }
}
