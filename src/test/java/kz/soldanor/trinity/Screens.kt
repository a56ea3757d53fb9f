package kz.soldanor.trinity

import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.lordenix.search.SearchDialogFragment
import app.product.create.CreateProductFragment
import app.util.formatWithUnit
import com.google.android.material.navigation.NavigationView
import dialog.ActionButtonsDialog
import java.security.Permission
import java.time.Duration
import kotlin.math.abs
import kotlin.math.sign
import app.settings.ui.SettingsMenuFragment
import catalog.product2.SaveProductUseCase
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import kz.soldanor.trinity.common.model.CatalogItemType
import org.koin.core.context.GlobalContext
import kz.soldanor.trinity.settings.ui.general.GeneralSettingFragment
import kz.soldanor.trinity.ui.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

// What the tests do on the main screen, shared by every test class.

/** The screen in the main screen's content container. */
fun MainActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.content)

/** Picks the drawer [item] and waits until a resumed [type] is on the main screen. */
fun <T : Fragment> AppRun.openFromDrawer(main: MainActivity, item: Int, type: Class<T>): T {
    main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(item, 0)
    return awaitShown(main, type)
}

/** Waits until a resumed [type] is on the main screen. */
fun <T : Fragment> AppRun.awaitShown(main: MainActivity, type: Class<T>): T {
    settle(5_000) { type.isInstance(main.shown()) && main.shown()!!.isResumed }
    check(type.isInstance(main.shown())) { "${main.shown()} is not a ${type.simpleName}:\n${describe()}" }
    return type.cast(main.shown())
}

/** Waits until a [type] in [fm] has its view, and returns it. */
fun <T : Fragment> AppRun.await(type: Class<T>, fm: () -> FragmentManager): T {
    settle(5_000) { fm().fragments.any { type.isInstance(it) && it.view != null } }
    return type.cast(checkNotNull(fm().fragments.firstOrNull { type.isInstance(it) }) { "no ${type.simpleName}:\n${describe()}" })
}

inline fun <reified T : DialogFragment> AppRun.awaitDialog(host: Fragment): T = await(T::class.java) { host.childFragmentManager }

fun <T : View> Fragment.field(id: Int): T = requireView().findViewById(id)

/** Clicks [view] as a user does, after the half second the app's debounced click listeners wait out. */
fun tap(view: View) {
    Thread.sleep(600)
    view.performClick()
}

/**
 * Touches [view] as a finger does: a down and an up at its centre, dispatched to its window (after the half second
 * the debounced click listeners wait out). Its centre must lie inside the window, as a finger's can only there.
 */
fun touch(view: View) {
    Thread.sleep(600)
    val root = view.rootView
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    check(view.isShown && view.width > 0 && view.height > 0 && x in 0f..root.width - 1f && y in 0f..root.height - 1f) {
        "$view (${view.width} × ${view.height}, centre $x, $y) can't be touched in its ${root.width} × ${root.height} window"
    }
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        MotionEvent.obtain(time, time, action, x, y, 0).also { root.dispatchTouchEvent(it) }.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Drags the scrolling [page] with a finger from its middle, slowly (no fling): its content moves up by [dy] px (down
 * when negative), stroke by stroke inside the page, until it has moved so far or scrolls no further.
 */
fun drag(page: View, dy: Int) {
    val slop = ViewConfiguration.get(page.context).scaledTouchSlop
    val at = IntArray(2).also { page.getLocationInWindow(it) }
    var left = dy
    while (left != 0) {
        val step = left.coerceIn(-page.height / 3, page.height / 3)
        val way = listOf(0, slop + 1, slop + abs(step), slop + abs(step), slop + abs(step))
            .map { at[1] + page.height / 2f + step.sign * ((slop + abs(step)) / 2f - it) }
        val before = page.scrollY
        val time = SystemClock.uptimeMillis()
        // the finger rests a second before it lifts, so nothing flings on
        listOf(MotionEvent.ACTION_DOWN to 0L, MotionEvent.ACTION_MOVE to 10L, MotionEvent.ACTION_MOVE to 20L, MotionEvent.ACTION_MOVE to 1_020L, MotionEvent.ACTION_UP to 1_020L)
            .forEachIndexed { i, (action, after) ->
                MotionEvent.obtain(time, time + after, action, at[0] + page.width / 2f, way[i], 0).also { page.rootView.dispatchTouchEvent(it) }.recycle()
            }
        shadowOf(Looper.getMainLooper()).idle()
        if (page.scrollY == before) return
        left -= page.scrollY - before
    }
}

/** Drags the page [view] lies in (if any) until [view]'s top shows 8 px below the page's top, or the page ends; gives [view]. */
fun reach(view: View): View {
    val page = generateSequence(view.parent) { it.parent }.filterIsInstance<NestedScrollView>().firstOrNull() ?: return view
    val top = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
    drag(page, top(view) - top(page) - 8)
    return view
}

/** The close cross (menu_close's item) shown on [toolbar]. */
fun closeCross(toolbar: View): View =
    descendants(toolbar).filterIsInstance<ActionMenuItemView>().first { it.itemData.itemId == R.id.close }

/** Every text [view] holds, itself and its children. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** [list] laid out as on a phone's screen (the paused main looper draws no frame by itself). */
fun laidOut(list: RecyclerView): RecyclerView {
    val exactly = View.MeasureSpec.EXACTLY
    list.measure(View.MeasureSpec.makeMeasureSpec(1000, exactly), View.MeasureSpec.makeMeasureSpec(2000, exactly)); list.layout(0, 0, 1000, 2000)
    return list
}

/** The row of [list] that shows [text], laid out as on a phone's screen. */
fun rowWith(list: RecyclerView, text: String): View? =
    (0 until laidOut(list).childCount).map { list.getChildAt(it) }.firstOrNull { row -> texts(row).any { it.contains(text, ignoreCase = true) } }

/** Clicks the row of [list] that shows [text]. */
fun AppRun.clickRow(list: RecyclerView, text: String) {
    settle(3_000) { rowWith(list, text) != null }
    checkNotNull(rowWith(list, text)) { "no row '$text' in ${describe()}" }.performClick()
    settle(1_000)
}

/** From the catalog screen, opens the create screen of [item] (R.string.catalog_product or catalog_service) with the add action. */
fun <T : Fragment> AppRun.openCreate(main: MainActivity, item: Int, type: Class<T>): T {
    assertTrue(shadowOf(main).clickMenuItem(R.id.action_add))
    val options = awaitDialog<ActionButtonsDialog>(main.shown()!!)
    clickRow(options.requireView().findViewById(R.id.recyclerView), main.getString(item))
    return awaitShown(main, type)
}

/** Fills in a product's or service's create [screen] ([nameField]: its name's field) in the seeded classifier; the save action is left. */
fun AppRun.fill(screen: Fragment, nameField: Int, name: String, shortCode: String, price: String, barcode: String) {
    screen.field<TextView>(nameField).text = name
    screen.field<TextView>(R.id.shortCodeInputEditText).text = shortCode
    screen.field<TextView>(R.id.priceInputEditText).text = price
    val measure = screen.field<AutoCompleteTextView>(R.id.measureAutoCompleteTextView)
    settle(3_000) { measure.adapter.count > 0 }
    measure.onItemClickListener.onItemClick(null, measure, 0, 0)
    screen.field<View>(R.id.centerClassifierAutoCompleteTextView).performClick()
    val classifiers = awaitDialog<SearchDialogFragment>(screen).requireView().findViewById<RecyclerView>(R.id.recyclerView)
    // The seeded classifier (pre_populate_json/central_classifier.json) is the only root row, touched where it shows.
    settle(3_000) { classifiers.childCount > 0 }
    touch(checkNotNull(classifiers.getChildAt(0)) { "the classifier search shows no row" })
    settle(1_000)
    screen.field<TextView>(R.id.barcodeInputEditText).apply { text = barcode; onEditorAction(EditorInfo.IME_ACTION_DONE) }
    settle(1_000)
}

/** From the catalog screen, opens the product create screen and fills it in (the save action is left). */
fun AppRun.fillNewProduct(main: MainActivity, name: String, shortCode: String, price: String, barcode: String): Fragment =
    openCreate(main, R.string.catalog_product, CreateProductFragment::class.java)
        .also { fill(it, R.id.nameTextInputEditText, name, shortCode, price, barcode) }

/** Saves a product in the catalog as its create screen does (a [measure] code of the seeded units; 796 pieces, 166 kilograms). */
fun AppRun.saveProduct(name: String, shortCode: String, price: String, barcode: String, measure: String = "796", weighed: Boolean = false) =
    runBlocking {
        GlobalContext.get().get<SaveProductUseCase>().execute(
            SaveProductUseCase.Param(null, name, shortCode, "1", listOf(barcode), measure, BigDecimal(price), CatalogItemType.PRODUCT, weighed)
        )
    }

/** [amount] as the app shows money. */
fun money(amount: String) = BigDecimal(amount).formatWithUnit()

/** [root] and every view below it. */
fun descendants(root: View): Sequence<View> = sequenceOf(root) +
    ((root as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { descendants(g.getChildAt(it)) } } ?: emptySequence())

/** Lets [ms] pass on the main looper's clock, which stands still otherwise (debounced inputs wait for it), then settles. */
fun AppRun.pass(ms: Long = 400) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    settle(500)
}

/** A keyboard-wedge scanner (any input device but the virtual keyboard) types [barcode] and Enter on [main]. */
fun AppRun.scan(main: MainActivity, barcode: String) {
    for (key in barcode.map { KeyEvent.keyCodeFromString("KEYCODE_$it") } + KeyEvent.KEYCODE_ENTER) {
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            main.dispatchKeyEvent(KeyEvent(0, 0, action, key, 0, 0, 1, 0))
        }
    }
    settle(1_000)
}

private class ExitTrapped(val status: Int) : SecurityException()

/**
 * Runs [block] with System.exit turned into an exception (the app's restarts end the process); returns the status
 * it exited with, or null.
 */
@Suppress("DEPRECATION", "removal")
fun trapExit(block: () -> Unit): Int? {
    val previous = System.getSecurityManager()
    System.setSecurityManager(object : SecurityManager() {
        override fun checkPermission(perm: Permission) {}
        override fun checkPermission(perm: Permission, context: Any?) {}
        override fun checkExit(status: Int) = throw ExitTrapped(status)
    })
    try {
        block()
    } catch (e: Throwable) {
        return generateSequence(e) { it.cause }.filterIsInstance<ExitTrapped>().firstOrNull()?.status ?: throw e
    } finally {
        System.setSecurityManager(previous)
    }
    return null
}

/** Opens the settings from the drawer's header and waits for their general screen. */
fun AppRun.openSettings(main: MainActivity): GeneralSettingFragment {
    main.findViewById<NavigationView>(R.id.navigationView).getHeaderView(0).findViewById<View>(R.id.settings).performClick()
    return inSettings(main, GeneralSettingFragment::class.java)
}

/** Waits until a [type] is shown in the settings' navigation host (their screens and dialogs). */
fun <T : Fragment> AppRun.inSettings(main: MainActivity, type: Class<T>): T {
    val menu = awaitShown(main, SettingsMenuFragment::class.java)
    return await(type) { menu.childFragmentManager.findFragmentById(R.id.nav_settings)!!.childFragmentManager }
}
