package kz.soldanor.trinity

import android.view.View
import android.widget.ImageButton
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.lordenix.search.SearchDialogFragment
import app.product.create.CreateProductFragment
import catalog.product.ui.CatalogProductsFragment
import com.google.android.material.textfield.TextInputLayout
import kz.soldanor.trinity.ui.MainActivity
import kz.soldanor.trinity.ui.product_catalog.SearchableNumpadFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import product.ui.service.CreateServiceFragment

/** The catalog lists and finds products and services; they are created and edited through their screens. */
@RunWith(FreshAppRunner::class)
class CatalogTest {

    private val run = AppRun(SHOP)
    private lateinit var main: MainActivity

    @Before
    fun openCatalog() {
        main = run.signInToMain(SHOP.users.first())
        run.openFromDrawer(main, R.id.nav_catalog, CatalogProductsFragment::class.java)
    }

    @After
    fun stop() = run.stop()

    private fun save() {
        assertTrue(shadowOf(main).clickMenuItem(R.id.save))
        run.settle(2_000)
    }

    private fun catalogList(): RecyclerView =
        run.awaitShown(main, CatalogProductsFragment::class.java).field(R.id.recyclerView)

    /** Waits until the catalog shows a row with [text] and none with [hidden]. */
    private fun assertListed(text: String, vararg hidden: String) {
        val list = catalogList()
        run.pass()
        run.settle(3_000) { rowWith(list, text) != null && hidden.none { rowWith(list, it) != null } }
        assertTrue("no '$text' in ${run.describe()}", rowWith(list, text) != null)
        hidden.forEach { assertEquals("'$it' still listed", null, rowWith(list, it)) }
    }

    /**
     * Products made on the create screen are saved (a second one with the same short code is refused on
     * its field) and listed in the catalog; the name search, the numpad's code and a scanned barcode find each.
     */
    @Test
    fun productsAreSavedListedAndFound() {
        run.fillNewProduct(main, "Green tea", "100001", "450", "4601234567893")
        save()
        val screen = run.fillNewProduct(main, "Black tea", "100001", "300", "4601234567800")
        save()
        assertTrue(main.shown() is CreateProductFragment)
        assertEquals(main.getString(R.string.required_shortcode_exist),
            screen.field<TextInputLayout>(R.id.shortCodeTextInputLayout).error?.toString())
        screen.field<TextView>(R.id.shortCodeInputEditText).text = "100002"
        save()
        assertListed("Green tea")
        assertListed("Black tea")

        val search = main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView
        search.setQuery("black", false)
        assertListed("Black tea", "Green tea")
        search.setQuery("", false)
        assertListed("Green tea")
        main.shown()!!.childFragmentManager.fragments.filterIsInstance<SearchableNumpadFragment>().single()
            .field<TextView>(R.id.tiet_code).text = "100001"
        assertListed("Green tea", "Black tea")
        run.scan(main, "4601234567800")
        assertListed("Black tea", "Green tea")
    }

    /** Opens the catalog row of [name] on its edit screen [type] and waits until the screen shows the item's name. */
    private fun <T : Fragment> openRow(name: String, type: Class<T>, nameField: Int): T {
        run.clickRow(catalogList(), name)
        val screen = run.awaitShown(main, type)
        run.settle(3_000) { screen.field<TextView>(nameField).text.toString() == name }
        assertEquals(name, screen.field<TextView>(nameField).text.toString())
        return screen
    }

    /**
     * A service is saved once its empty name, which the form requires, is filled in; the service and a
     * product open from their catalog rows on their edit screens, and what was changed there is listed.
     */
    @Test
    fun serviceIsCreatedAndItemsAreEdited() {
        val service = run.openCreate(main, R.string.catalog_service, CreateServiceFragment::class.java)
        // The classifier search's back arrow, at its top level, closes it.
        service.field<View>(R.id.centerClassifierAutoCompleteTextView).performClick()
        val classifiers = run.awaitDialog<SearchDialogFragment>(service).requireView()
        touch(descendants(classifiers.findViewById(R.id.toolbar)).filterIsInstance<ImageButton>().single())
        run.settle(2_000) { service.childFragmentManager.fragments.none { it is SearchDialogFragment } }
        assertTrue(service.childFragmentManager.fragments.none { it is SearchDialogFragment })
        run.fill(service, R.id.nameInputEditText, "", "200001", "1500", "2000000000015")
        save()
        assertTrue(main.shown() is CreateServiceFragment)
        assertEquals(main.getString(R.string.required_field),
            service.field<TextInputLayout>(R.id.nameTextInputLayout).error?.toString())
        service.field<TextView>(R.id.nameInputEditText).text = "Delivery"
        save()
        assertListed("Delivery")
        run.fillNewProduct(main, "Green tea", "100001", "450", "4601234567893")
        save()
        assertListed("Green tea")

        val editedService = openRow("Delivery", CreateServiceFragment::class.java, R.id.nameInputEditText)
        assertEquals("1500.00", editedService.field<TextView>(R.id.priceInputEditText).text.toString())
        editedService.field<TextView>(R.id.priceInputEditText).text = "1800"
        save()
        assertListed("1,800.00")
        val product = openRow("Green tea", CreateProductFragment::class.java, R.id.nameTextInputEditText)
        assertEquals("100001", product.field<TextView>(R.id.shortCodeInputEditText).text.toString())
        product.field<TextView>(R.id.nameTextInputEditText).text = "Jasmine tea"
        save()
        assertListed("Jasmine tea", "Green tea")
        assertTrue(texts(rowWith(catalogList(), "Delivery")!!).contains("1,800.00 \u20B8"))
    }
}
