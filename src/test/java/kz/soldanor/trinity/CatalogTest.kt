package kz.soldanor.trinity

import app.product.create.CreateProductFragment
import catalog.product.ui.CatalogProductsFragment
import com.google.android.material.textfield.TextInputLayout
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
        run.fillNewProduct(main, "Green tea", "100001", "450", "4601234567893")
        save()
        run.awaitShown(main, CatalogProductsFragment::class.java)
        val screen = run.fillNewProduct(main, "Black tea", "100001", "300", "4601234567800")
        save()
        assertTrue(main.shown() is CreateProductFragment)
        assertEquals(main.getString(R.string.required_shortcode_exist),
            screen.field<TextInputLayout>(R.id.shortCodeTextInputLayout).error?.toString())
    }
}
