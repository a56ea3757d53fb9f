package kz.soldanor.trinity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import java.security.Permission
import kz.soldanor.trinity.ui.MainActivity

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

/** Every text [view] holds, itself and its children. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The row of [list] that shows [text], laid out as on a phone's screen. */
fun rowWith(list: RecyclerView, text: String): View? {
    val exactly = View.MeasureSpec.EXACTLY
    list.measure(View.MeasureSpec.makeMeasureSpec(1000, exactly), View.MeasureSpec.makeMeasureSpec(2000, exactly)); list.layout(0, 0, 1000, 2000)
    return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> texts(row).any { it.contains(text, ignoreCase = true) } }
}

/** Clicks the row of [list] that shows [text]. */
fun AppRun.clickRow(list: RecyclerView, text: String) {
    settle(3_000) { rowWith(list, text) != null }
    checkNotNull(rowWith(list, text)) { "no row '$text' in ${describe()}" }.performClick()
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
