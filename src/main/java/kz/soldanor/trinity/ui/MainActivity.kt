/*
 * Hosts the app's single-activity shell. A navigation drawer, view-model events and barcode key
 * events decide which fragment fills the content area. Every screen change goes through navigate
 * or the start-screen handler, and both replace the current fragment. Fragment tags recorded in
 * MainViewModel mark a "busy" flow: while any recorded tag is still in the fragment manager, the
 * toolbar shows a back arrow and the drawer stays locked. Back-stack changes recompute that busy
 * flag, and network and sync state drive the two toolbar status icons.
 */
package kz.soldanor.trinity.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.BaseFragment
import app.debt.search.DebtNavigator
import scales.ScalesService
import app.scanner.BarcodeScanner
import app.scanner.FunctionObserver
import app.util.AppPreferences
import app.util.DeviceIdGenerator
import app.util.bindActivityViewBinding
import app.util.onClick
import app.util.replaceFragment
import app.util.showToast
import com.google.android.material.internal.NavigationMenuView
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.launch
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.SaleType
import app.ui.binding2.MainActivityBinding
import kz.soldanor.trinity.synchronization.internal.service.SynchronizationService
import network.NetworkStateMonitor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import printer2.PrinterManager2
import acceptance.ui.AcceptanceFragment
import app.cashbox.root.CashboxRootFragment
import app.dialog.CentralClassifiersFragment
import app.excise.ExciseFragment
import app.inventory.ui.InventoryFragment
import app.presentation.PriceListFragment
import product.ProductGroupFragment
import app.settings.ui.SettingsMenuFragment
import kz.soldanor.trinity.synchronization.ui.SynchronizationInfoDialogFragment
import app.ui2.OrganizationInfoDialog
import catalog.product.ui.CatalogProductsFragment
import debtor.navigation.DebtorFragment
import movement.ui.MovementFragment
import posting.ui.PostingFragment
import returnsupplier.ui.ReturnSupplierFragment
import sale.ui.SaleFragment
import supplier2.SupplierFragment
import writeoff.WriteoffFragment

/**
 * Acts as the navigation host for drawer items, debt screens and the fragment back stack.
 */
class MainActivity :
    BaseActivity(R.layout.activity_main),
    NavigationView.OnNavigationItemSelectedListener,
    DebtNavigator,
    FragmentManager.OnBackStackChangedListener {

    private val binding by bindActivityViewBinding(MainActivityBinding::inflate)

    /**
     * Offline wins over everything and gives red, even while sending. Green appears only when
     * online is not false and the screen state is SENDING. A null online value, before the first
     * network report, falls through to grey.
     */
    private fun updateSyncIcon() {
        binding.mainContent.synchronizationStatusButton.setImageResource(
            when {
                networkStatus.getOnlineLiveData().value == false -> R.drawable.ic_sync_red
                viewModel.screenState.value == MainViewModel.SyncStatus.SENDING -> {
                    R.drawable.ic_sync_green
                }
                else -> R.drawable.ic_sync_grey
            }
        )
    }

    /**
     * Debtors go through navigate with their fixed tag, so popToDebtors can find this entry later
     * by that name.
     */
    fun openDebtors() {
        val fragment = DebtorFragment.create()
        val tag = DebtorFragment.getTag()
        navigate(fragment, tag = tag)
    }

    /**
     * Each drawer item maps to a new fragment instance. Debtors and exit act directly and yield
     * null, so nothing else is navigated for them.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        val fragment: BaseFragment? = when (menuItem.itemId) {
            R.id.nav_price_list -> PriceListFragment()
            R.id.nav_acceptance -> AcceptanceFragment.newInstance()
            R.id.nav_writeoff -> WriteoffFragment()
            R.id.nav_operations -> InventoryFragment()
            R.id.nav_warehouse -> MovementFragment.create()
            R.id.nav_debtors -> {
                openDebtors()
                null
            }
            R.id.nav_suppliers -> SupplierFragment()
            R.id.nav_posting -> PostingFragment()
            R.id.nav_cashbox -> CashboxRootFragment.newInstance()
            R.id.nav_products -> ProductGroupFragment()
            R.id.nav_central_classifier -> CentralClassifiersFragment.create()
            R.id.nav_catalog -> CatalogProductsFragment.newInstance()
            R.id.nav_return_suppliers -> ReturnSupplierFragment()
            R.id.nav_check_excise_stamp -> ExciseFragment.newInstance()
            R.id.nav_exit -> {
                viewModel.logout()
                null
            }
            R.id.nav_return_sell -> {
                SaleFragment.newInstance(SaleType.RETURN_SELL)
            }
            R.id.nav_fiscal -> {
                SaleFragment.newInstance(saleType = SaleType.SELL)
            }
            else -> null
        }
        // Unknown item ids also give null and only close the drawer.
        if (fragment != null) {
            navigate(fragment)
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        // The selection is always reported as handled, so the item is highlighted even for logout.
        return true
    }

    /**
     * The scanner gets first refusal on key events, so hardware scanners that type as a keyboard
     * are caught outside text fields.
     */
    private val keyHandler: BarcodeScanner by inject()

    @Suppress("ControlFlowWithEmptyBody")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Keys are never taken from a focused EditText, so scanned characters can still be typed
        // into text fields. The event reaches the default dispatch only if the scanner does not
        // consume it.
        if (event != null && currentFocus !is EditText && keyHandler.onKeyEvent(event)) {
        } else {
            return super.dispatchKeyEvent(event)
        }
        // The scanner consumed the key, so it is reported as handled and never reaches the focused
        // view.
        return true
    }

    override fun goBack() {
        supportFragmentManager.popBackStack()
    }

    /**
     * The flag only decides whether the sale screen's tag is recorded as busy. A SaleFragment in
     * SELL mode is shown either way.
     */
    override fun setProgressVisible(visible: Boolean) {
        navigate(
            fragment = SaleFragment.newInstance(SaleType.SELL),
            addToBackStack = visible,
            tag = SaleFragment.TAG,
        )
    }

    /**
     * The view model hears about every back press first, even one that only closes the drawer.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
        when {
            binding.drawerLayout.isDrawerOpen(GravityCompat.START) -> {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
            supportFragmentManager.backStackEntryCount > 0 -> {
                supportFragmentManager.popBackStack()
            }
            else -> {
                @Suppress("DEPRECATION")
                super.onBackPressed()
            }
        }
    }

    /**
     * The busy state lasts while at least one recorded tag still finds a live fragment. Once all
     * of them are gone, the list is cleared so stale tags don't pile up. For example, with tags
     * [a, b] where only b is still attached, busy stays true.
     */
    override fun onBackStackChanged() {
        val result = viewModel.backStackTagsView
        val containsFragment = result.find {
            supportFragmentManager.findFragmentByTag(it) != null
        } != null

        if (containsFragment.not()) {
            viewModel.clearBackStackTags()
        }
        // busyFlow then switches the toolbar icon and the drawer lock in the collector set up in
        // onCreate.
        viewModel.setBusy(containsFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.navigationView.setNavigationItemSelectedListener(this)
        // Header view 0 holds the demo label, the settings button and the info button. Each is
        // looked up nullably, so a header without them is skipped.
        binding.navigationView.getHeaderView(0)?.let { view ->
            val demoText = view.findViewById<View>(R.id.demoTextView)
            demoText?.isVisible = demoSettings.isLoggedIn

            val settingsView = view.findViewById<View>(R.id.settings)
            settingsView?.onClick {
                navigate(SettingsMenuFragment())
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }

            val info = view.findViewById<View>(R.id.ib_info)
            info?.onClick {
                viewModel.onHomeRequested()
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
        }

        // The first child of NavigationView is its internal menu list, and its scrollbar is hidden
        // here.
        binding.navigationView.getChildAt(0).let {
            if (it is NavigationMenuView) {
                it.isVerticalScrollBarEnabled = false
            }
        }

        setSupportActionBar(binding.mainContent.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // The clock shows the full date and time in both 24- and 12-hour device settings.
        binding.mainContent.clock.format24Hour = "dd.MM.yyyy HH:mm:ss"
        binding.mainContent.clock.format12Hour = "dd.MM.yyyy hh:mm:ss a"
        supportFragmentManager.addOnBackStackChangedListener(this)

        binding.mainContent.demoText.isVisible = demoSettings.isLoggedIn

        binding.mainContent.synchronizationStatusButton.onClick {
            SynchronizationInfoDialogFragment.show(supportFragmentManager)
        }
        // When the demo-login preference is set, the demo label is shown and the sync button is
        // hidden.
        binding.mainContent.synchronizationStatusButton.isVisible = demoSettings.isLoggedIn.not()

        // A null online value is ignored. Any value that is not true shows the white icon. The
        // sync icon is refreshed too, since it also depends on connectivity.
        networkStatus.getOnlineLiveData().observe(
            this,
            FunctionObserver { online ->
                online ?: return@FunctionObserver
                binding.mainContent.internetStatusImage.setImageResource(
                    when (online) {
                        true -> R.drawable.internet_status_green
                        else -> R.drawable.internet_status_white
                    }
                )
                updateSyncIcon()
            }
        )
        viewModel.menuActionsLive.observe(
            this,
            FunctionObserver { action ->
                action ?: return@FunctionObserver
                // Back opens the organization info dialog, and Up starts the synchronization
                // service.
                when (action) {
                    is NavEvent.Back ->
                        OrganizationInfoDialog.show(supportFragmentManager)
                    is NavEvent.Up -> {
                        startService(Intent(applicationContext, SynchronizationService::class.java))
                    }
                    is NavEvent.ShowStartScreen -> {
                        // Passing a null name with INCLUSIVE empties the whole back stack before
                        // the start screen is set.
                        supportFragmentManager.popBackStack(
                            null,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                        // The start screen is placed without a back-stack entry, so back from it
                        // reaches onBackPressed's default branch. Unlike navigate, it records no
                        // busy tag.
                        fun goHome(fragment: BaseFragment?) {
                            if (fragment != null) {
                                supportFragmentManager.replaceFragment(
                                    fragment = fragment,
                                    addToBackStack = false
                                )
                            }
                        }

                        // Same menu ids as the drawer, but nav_debtors also goes home here, and
                        // nav_exit or unknown ids do nothing after the stack was cleared.
                        when (action.menuItemId) {
                            R.id.nav_price_list -> goHome(PriceListFragment())
                            R.id.nav_acceptance -> goHome(AcceptanceFragment.newInstance())
                            R.id.nav_writeoff -> goHome(WriteoffFragment())
                            R.id.nav_operations -> goHome(InventoryFragment())
                            R.id.nav_warehouse -> goHome(MovementFragment.create())
                            R.id.nav_debtors -> goHome(DebtorFragment.create())
                            R.id.nav_suppliers -> goHome(SupplierFragment())
                            R.id.nav_posting -> goHome(PostingFragment())
                            R.id.nav_cashbox -> goHome(CashboxRootFragment.newInstance())
                            R.id.nav_products -> goHome(ProductGroupFragment())
                            R.id.nav_central_classifier -> {
                                goHome(CentralClassifiersFragment.create())
                            }
                            R.id.nav_catalog -> goHome(CatalogProductsFragment.newInstance())
                            R.id.nav_return_suppliers -> goHome(ReturnSupplierFragment())
                            R.id.nav_check_excise_stamp -> goHome(ExciseFragment.newInstance())
                            R.id.nav_return_sell -> {
                                goHome(SaleFragment.newInstance(SaleType.RETURN_SELL))
                            }
                            R.id.nav_fiscal -> {
                                goHome(SaleFragment.newInstance(saleType = SaleType.SELL))
                            }
                        }
                    }

                    is NavEvent.Logout -> {
                        // A resource id of 0 means no message, so only a non-zero id is shown as a
                        // toast.
                        if (action.messageResId != 0) {
                            showToast(getString(action.messageResId))
                        }
                        // The activity finishes with RESULT_OK so the caller that started it can
                        // react to the logout.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        )
        viewModel.screenState.observe(
            this,
            FunctionObserver {
                it ?: return@FunctionObserver
                updateSyncIcon()
            }
        )

        // Only items whose ids appear in the emitted collection stay visible. An empty collection
        // hides every drawer item.
        viewModel.menuItems.observe(
            this,
            FunctionObserver { result ->
                result ?: return@FunctionObserver
                val menu = binding.navigationView.menu
                for (i in 0 until menu.size()) {
                    val menuItem = menu.getItem(i)
                    menuItem.isVisible = result.contains(menuItem.itemId)
                }
            }
        )

        // While busy, the toolbar icon becomes a back arrow and the drawer cannot be swiped open.
        // onOptionsItemSelected reads the same flow to choose between back and toggling the
        // drawer.
        lifecycleScope.launch {
            viewModel.busyFlow.collect { isBusy ->
                binding.mainContent.toolbar.setNavigationIcon(
                    if (isBusy) R.drawable.ic_back else R.drawable.ic_menu_burger
                )
                binding.drawerLayout.setDrawerLockMode(
                    if (isBusy) {
                        DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                    } else {
                        DrawerLayout.LOCK_MODE_UNLOCKED
                    }
                )
            }
        }

        // This runs only on first creation, not when the activity is recreated from saved state.
        if (savedInstanceState == null) {
            viewModel.onApplicationReady()
        }
    }

    override fun onDestroy() {
        // The listener added in onCreate is removed here, so the destroyed activity is not kept by
        // the fragment manager.
        supportFragmentManager.removeOnBackStackChangedListener(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Home acts as back while busy. Otherwise it toggles the drawer.
                if (viewModel.busyFlow.value) {
                    onBackPressed()
                } else {
                    if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        binding.drawerLayout.closeDrawer(GravityCompat.START)
                    } else {
                        binding.drawerLayout.openDrawer(GravityCompat.START)
                    }
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * These are resolved lazily on first access, so declaring them after onCreate is fine.
     */
    private val syncService: PrinterManager2 by inject()
    private val scheduler: ScalesService by inject()
    private val viewModel: MainViewModel by viewModel()
    private val networkStatus: NetworkStateMonitor by inject()
    private val demoSettings: AppPreferences by inject()

    /**
     * Printer devices are refreshed and the USB scale is reconnected on every start, including
     * returns from the background.
     */
    override fun onStart() {
        super.onStart()
        syncService.refreshDevices()
        scheduler.connectUsb()
    }

    override fun navigate(
        fragment: Fragment,
        addToBackStack: Boolean,
        tag: String?,
        backStackName: String,
        replace: Boolean
    ) {
        // A fragment without a tag gets a fresh generated id, so it can still be tracked as busy.
        val customTag = tag ?: DeviceIdGenerator.generateUuid()
        // addToBackStack only records the tag in the view model.
        if (addToBackStack) {
            viewModel.addBackStackTag(customTag)
        }
        // The replace argument, not addToBackStack, is what decides whether this transaction goes
        // onto the fragment back stack.
        supportFragmentManager.replaceFragment(
            fragment = fragment,
            tag = customTag,
            backStackName = backStackName,
            addToBackStack = replace
        )
    }

    /**
     * The text is shown in the toolbar title.
     */
    override fun showError(text: String) {
        binding.mainContent.titleText.text = text
    }

    override fun openDialog(name: String, flag: Boolean) {
        // Flag value 1 equals FragmentManager.POP_BACK_STACK_INCLUSIVE, so true also removes the
        // named entry and false stops just above it.
        supportFragmentManager.popBackStack(name, if (flag) 1 else 0)
    }

    override fun popToDebtors() {
        // Pops everything above the debtors entry and leaves the debtors screen on top.
        openDialog(DebtorFragment.getTag(), false)
    }

    companion object {
        /**
         * setFlags replaces any flags already on the intent, leaving only NO_ANIMATION.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
    }
}
