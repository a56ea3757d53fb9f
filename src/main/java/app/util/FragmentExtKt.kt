/*
 * Fragment, activity and view helpers for Compose hosting, dp conversion, dialog sizing, fragment
 * replacement, debounced clicks and error display. Dialogs and toasts show the ErrorMessage's own
 * text when it is non-empty, and otherwise its string resource.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.data.ErrorMessage
import app.debt.search.ErrorCodes
import app.debt.search.FragmentIds
import app.debt.search.TransitionAnimations
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.math.min
import org.koin.ext.getFullName

/**
 * The default strategy disposes the composition when the fragment's view lifecycle ends, not when
 * the fragment itself does.
 */
fun Fragment.composeView(
    compositionStrategy: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
    content: @Composable () -> Unit
): ComposeView = ComposeView(requireContext()).apply {
    setViewCompositionStrategy(compositionStrategy)
    setContent(content)
}

fun Context.dpToPxFloat(value: Int): Float {
    val metrics = resources.displayMetrics
    val px = value * metrics.density
    return px
}

fun Context.dpToPx(value: Int): Int {
    // toInt truncates, so 3 dp at density 2.625 is 7.875, giving 7 px.
    return dpToPxFloat(value).toInt()
}

/**
 * Width is capped 32 dp under the decor view width; at density 2 with a 720-px decor, a 1000-px
 * request becomes 656.
 */
fun Fragment.dialogLayoutParams(width: Int, height: Int) = ViewGroup.LayoutParams(
    min(requireActivity().window.decorView.width - requireContext().dpToPx(32), width),
    height
)

/**
 * commit is asynchronous, and the default back-stack name is the fragment class's full name.
 */
fun FragmentManager.replaceFragment(
    containerId: Int = FragmentIds.CONTAINER,
    fragment: Fragment,
    tag: String? = fragment.tag,
    backStackName: String = fragment::class.getFullName(),
    addToBackStack: Boolean = true,
    enterAnim: Int = TransitionAnimations.ENTER,
    exitAnim: Int = TransitionAnimations.EXIT
): Unit = beginTransaction().run {
    setCustomAnimations(enterAnim, exitAnim)
    replace(containerId, fragment, tag)
    if (addToBackStack) addToBackStack(backStackName)
    commit()
}

// Ignores clicks that arrive within 500 ms of the last handled one.
fun View.setDebouncedClickListener(onClick: (View) -> Unit) {
    // The timestamp lives in this closure, so each view debounces independently.
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = System.currentTimeMillis()
        // The comparison is strict, so a click exactly 500 ms after the last one is still dropped.
        if (now - lastClickTime > 500L) {
            lastClickTime = now
            onClick(view)
        }
    }
}

fun Fragment.showErrorDialog(errorMessage: ErrorMessage) {
    val displayMessage = errorMessage.message?.takeIf { it.isNotEmpty() }
        ?: getString(errorMessage.resId)
    MaterialAlertDialogBuilder(requireContext())
        .setMessage(displayMessage)
        .setPositiveButton(ErrorCodes.DISMISS) { dialog, _ -> dialog.dismiss() }
        .show()
}

fun Fragment.showErrorToast(errorMessage: ErrorMessage) {
    // Nothing happens when the fragment has no activity.
    activity?.showErrorToast(errorMessage)
}

fun Activity.showErrorToast(errorMessage: ErrorMessage) {
    val displayMessage = errorMessage.message?.takeIf { it.isNotEmpty() }
        ?: getString(errorMessage.resId)
    showToast(displayMessage)
}

fun Fragment.showToast(messageResId: Int) {
    // With no context, neither getString nor the toast runs.
    context?.showToast(getString(messageResId))
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}
