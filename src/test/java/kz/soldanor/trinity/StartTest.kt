package kz.soldanor.trinity

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.cashbox.root.CashboxRootFragment
import com.google.android.material.textfield.TextInputLayout
import kz.soldanor.trinity.ui.MainActivity
import org.junit.After
import com.google.android.material.navigation.NavigationView
import sale.ui.SaleFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: the launcher activity routes a fresh install through login,
 * outlet selection and device binding to the main screen, printing the texts of each screen it reaches
 * and saving its picture; on each, nothing is drawn over anything else.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val run = AppRun(SHOP)

    @After
    fun stop() = run.stop()

    private fun show(name: String) {
        println("---- $name (${run.current.javaClass.simpleName})\n${run.describe()}")
        run.snapshot(name)
        assertEquals("drawn over one another on $name", emptyList<String>(), overlaps(run.current.window.decorView))
    }

    /** Pairs of shown texts, images and fields whose visible parts cross, and filled fields whose text lies under their floating hint. */
    private fun overlaps(root: View): List<String> {
        val shown = mutableListOf<View>()
        fun walk(view: View) {
            if (!view.isShown || view.width == 0 || view.height == 0) return
            if (view is TextView || view is ImageView || view is TextInputLayout) shown += view
            else if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        fun rect(view: View) = Rect().also { if (!view.getGlobalVisibleRect(it)) it.setEmpty() }
        fun name(view: View) = if (view.id > 0) view.resources.getResourceEntryName(view.id) else view.javaClass.simpleName
        val crossing = shown.flatMapIndexed { i, a -> shown.drop(i + 1).filter { Rect.intersects(rect(a), rect(it)) }.map { "${name(a)} x ${name(it)}" } }
        val underHint = shown.filterIsInstance<TextInputLayout>()
            .filter { it.hint != null && it.boxBackgroundMode == TextInputLayout.BOX_BACKGROUND_FILLED && it.editText!!.paddingTop < it.editText!!.textSize }
            .map { "${name(it)}: text under its hint" }
        return crossing + underHint
    }

    /** A save with no outlet and no warehouse picked marks both fields at once. */
    private fun savingWithNothingPickedMarksOutletAndWarehouse() {
        run.settle(3_000)
        run.current.findViewById<View>(R.id.saveButton).performClick()
        run.settle(1_000)
        val errors = listOf(R.id.outletTextInputLayout, R.id.warehouseTextInputLayout)
            .map { run.current.findViewById<TextInputLayout>(it).error?.toString() }
        assertTrue(errors.toString(), errors.all { !it.isNullOrEmpty() })
    }

    @Test
    fun freshInstallGoesFromLoginThroughOutletAndBindingToTheMainScreen() {
        run.signInToMain(SHOP.users.first(), onScreen = { name ->
            if (name == "2-select-outlet") savingWithNothingPickedMarksOutletAndWarehouse()
            show(name)
        })

        assertEquals(1, run.backend.boundDevices().size)

        // the drawer keeps the items the user's permissions allow, and the first of them is open
        val main = run.current as MainActivity
        val menu = main.findViewById<NavigationView>(R.id.navigationView).menu
        assertTrue((0 until menu.size()).any { menu.getItem(it).isVisible })
        run.settle(3_000) { main.supportFragmentManager.findFragmentById(R.id.content) != null }
        assertNotNull(main.supportFragmentManager.findFragmentById(R.id.content))
        show("5-first-screen")
        run.openFromDrawer(main, R.id.nav_fiscal, SaleFragment::class.java)
        show("6-sale")
        run.bindSaleCashbox("CB-1")
        run.openFromDrawer(main, R.id.nav_cashbox, CashboxRootFragment::class.java)
        run.settle(2_000)
        show("7-cashbox")
    }
}
