/*
 * Drives the main activity after a real sign-in through its drawer, header info dialog, sync
 * status dialog, network-driven toolbar icons, scanner input and toolbar sale action. JUnit makes
 * a new instance per test, so each test gets its own AppRun over SHOP; signIn fills main before
 * the test, and stop runs after it. Three tests bind cashbox "CB-1" first, and the info test reads
 * that number back. Waiting goes through run.settle with a millisecond limit and, mostly, a
 * condition to reach.
 */
package kz.soldanor.trinity

import acceptance.ui.AcceptanceFragment
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cashbox.root.CashboxRootFragment
import app.debt.search.DebtSearchState
import app.dialog.CentralClassifiersFragment
import app.excise.ExciseFragment
import app.inventory.ui.InventoryFragment
import app.presentation.PriceListFragment
import app.ui2.OrganizationInfoDialog
import catalog.product.ui.CatalogProductsFragment
import com.google.android.material.navigation.NavigationView
import debtor.navigation.DebtorFragment
import kz.soldanor.trinity.ui.MainActivity
import movement.ui.MovementFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.ext.getFullName
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import posting.ui.PostingFragment
import product.ProductGroupFragment
import sale.ui.SaleFragment
import supplier2.SupplierFragment
import returnsupplier.ui.ReturnSupplierFragment
import writeoff.WriteoffFragment
import kz.soldanor.trinity.synchronization.ui.SynchronizationInfoDialogFragment

/** The main screen's drawer, header info, toolbar indicators, scanner and back-to-sale action. */
@RunWith(FreshAppRunner::class)
class MainShellTest {

    private val run = AppRun(SHOP)
    private lateinit var main: MainActivity

    @Before
    fun signIn() {
        main = run.signInToMain(SHOP.users.first())
    }

    @After
    fun stop() = run.stop()

    /** Every drawer item the user sees opens its screen. */
    @Test
    fun everyVisibleDrawerItemOpensItsScreen() {
        // Done before the menu is read, since the test then requires nav_fiscal to be among the
        // visible items.
        run.bindSaleCashbox("CB-1")
        val expected = mapOf(
            R.id.nav_fiscal to SaleFragment::class.java,
            R.id.nav_return_sell to SaleFragment::class.java,
            R.id.nav_acceptance to AcceptanceFragment::class.java,
            R.id.nav_cashbox to CashboxRootFragment::class.java,
            R.id.nav_debtors to DebtorFragment::class.java,
            R.id.nav_products to ProductGroupFragment::class.java,
            R.id.nav_catalog to CatalogProductsFragment::class.java,
            R.id.nav_central_classifier to CentralClassifiersFragment::class.java,
            R.id.nav_warehouse to MovementFragment::class.java,
            R.id.nav_operations to InventoryFragment::class.java,
            R.id.nav_posting to PostingFragment::class.java,
            R.id.nav_writeoff to WriteoffFragment::class.java,
            R.id.nav_suppliers to SupplierFragment::class.java,
            R.id.nav_return_suppliers to ReturnSupplierFragment::class.java,
            R.id.nav_price_list to PriceListFragment::class.java,
            R.id.nav_check_excise_stamp to ExciseFragment::class.java,
        )
        val menu = main.findViewById<NavigationView>(R.id.navigationView).menu
        // Exit is left out: it ends the session and returns to login, which would cut off the
        // remaining items.
        val visible = (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible && it.itemId != R.id.nav_exit }
        println("visible drawer items: " + visible.map { main.resources.getResourceEntryName(it.itemId) })
        // Keeps an empty or wrongly filtered menu from passing with no failures at all.
        assertTrue(visible.any { it.itemId == R.id.nav_fiscal })
        val failures = mutableListOf<String>()
        for (item in visible) {
            val name = main.resources.getResourceEntryName(item.itemId)
            // A visible item missing from expected fails through checkNotNull; runCatching records
            // each failure, so every item is tried in one run.
            runCatching { run.openFromDrawer(main, item.itemId, checkNotNull(expected[item.itemId]) { "no screen expected" }) }.exceptionOrNull()?.let { failures += "$name: $it" }
        }
        // Comparing with "" puts every recorded failure, one per line, in the assertion message.
        assertEquals("", failures.joinToString("\n"))
    }

    /** The drawer header's info button shows the organization, outlet and cashbox the user chose. */
    @Test
    fun infoButtonShowsTheChosenOrganizationAndOutlet() {
        run.bindSaleCashbox("CB-1")
        val header = main.findViewById<NavigationView>(R.id.navigationView).getHeaderView(0)
        header.findViewById<View>(R.id.ib_info).performClick()
        // dialogText gives "" until the dialog and its view exist, so this waits for the dialog
        // and its cashbox field together.
        run.settle(3_000) { dialogText(R.id.uniqueNumberText).isNotEmpty() }
        assertEquals("Corner shop", dialogText(R.id.nameText))
        assertEquals("123456789012", dialogText(R.id.xinText))
        assertEquals("Main street", dialogText(R.id.outletNameText))
        assertEquals("CB-1", dialogText(R.id.uniqueNumberText))
    }

    private fun dialogText(id: Int): String {
        // Returns "" when no dialog is shown, its view is not created yet or a text is null.
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<OrganizationInfoDialog>().firstOrNull()
        return dialog?.view?.findViewById<TextView>(id)?.text?.toString().orEmpty()
    }

    /** The toolbar's sync icon opens the sync status; its refresh button gets a new token from the backend. */
    @Test
    fun syncDialogShowsPendingCountAndRefreshesTheToken() {
        // The debtorId held in Koin is read before the refresh so that a change can be checked at
        // the end.
        val session = GlobalContext.get().get<DebtSearchState>()
        val before = checkNotNull(session.debtorId)
        main.findViewById<View>(R.id.synchronizationStatusImageButton).performClick()
        run.settle(3_000) { syncDialogView()?.findViewById<TextView>(R.id.synchronizationCountTextView)?.text?.isNotEmpty() == true }
        val view = checkNotNull(syncDialogView()) { "no sync dialog" }
        // With nothing queued, the expected text is the pending string formatted with 0L.
        assertEquals(main.getString(R.string.pending_synchronization, 0L), view.findViewById<TextView>(R.id.synchronizationCountTextView).text.toString())

        view.findViewById<View>(R.id.refreshTokenButton).performClick()
        run.settle(5_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getString(R.string.token_refreshed_success), ShadowToast.getTextOfLatestToast())
        // A refreshed token leaves a different debtorId in the same DebtSearchState instance.
        assertNotEquals(before, session.debtorId)
    }

    /**
     * The dialog is found by a tag equal to its class's full name; null when not shown or its view
     * is not created.
     */
    private fun syncDialogView() =
        (main.supportFragmentManager.findFragmentByTag(SynchronizationInfoDialogFragment::class.getFullName()) as? SynchronizationInfoDialogFragment)?.view

    /** The toolbar's internet and sync icons turn to offline when the network is lost. */
    @Test
    fun toolbarIndicatorsFollowTheNetwork() {
        val internet = main.findViewById<ImageView>(R.id.internetStatusImage)
        val sync = main.findViewById<ImageView>(R.id.synchronizationStatusImageButton)
        // createdFromResId tells which drawable resource the icon was last set from.
        assertEquals(R.drawable.internet_status_green, shadowOf(internet.drawable).createdFromResId)
        assertEquals(R.drawable.ic_sync_grey, shadowOf(sync.drawable).createdFromResId)

        val manager = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // first() throws if the shadow manager has no network to lose.
        val network = manager.allNetworks.first()
        // Clearing networks notifies no one, so each registered callback is called with the
        // network captured beforehand.
        shadowOf(manager).clearAllNetworks()
        shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }
        run.settle(1_000)
        assertEquals(R.drawable.internet_status_white, shadowOf(internet.drawable).createdFromResId)
        assertEquals(R.drawable.ic_sync_red, shadowOf(sync.drawable).createdFromResId)
    }

    /** A keyboard-wedge scanner's keys, ending with Enter, reach the open screen as a barcode. */
    @Test
    fun scannedBarcodeReachesTheOpenScreen() {
        run.openFromDrawer(main, R.id.nav_catalog, CatalogProductsFragment::class.java)
        run.scan(main, "4601234567893")
        // The wait accepts the barcode anywhere in the description; the assertion below is
        // stricter and needs a line equal to it.
        run.settle(2_000) { run.describe().contains("4601234567893") }
        // The description is the message, so a failure shows what was on screen.
        assertTrue(run.describe(), run.describe().lines().contains("4601234567893"))
    }

    /** The toolbar's sale action on another drawer screen returns to the sale screen. */
    @Test
    fun saleActionReturnsFromAnotherScreenToTheSale() {
        run.bindSaleCashbox("CB-1")
        run.openFromDrawer(main, R.id.nav_price_list, PriceListFragment::class.java)
        // The sale action must show on a screen other than the sale screen for this path to exist.
        assertTrue(shadowOf(main).optionsMenu.findItem(R.id.action_sale).isVisible)
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_sale))
        // Waits until the sale fragment is resumed, not just attached, before the final check.
        run.settle(3_000) { main.shown() is SaleFragment && main.shown()!!.isResumed }
        assertTrue(main.shown() is SaleFragment)
    }
}
