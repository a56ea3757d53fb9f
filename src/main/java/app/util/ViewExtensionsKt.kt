package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import java.math.BigDecimal

/** Click handler that ignores repeated taps, see setDebouncedClickListener. */
fun View.onClick(action: (View) -> Unit) = setDebouncedClickListener(action)

/** Same as onClick. */
fun View.setOnClick(action: (View) -> Unit) = setDebouncedClickListener(action)

/** Same as onClick. */
fun View.setClickListener(action: (View) -> Unit) = setDebouncedClickListener(action)

/** Same as onClick. */
fun View.setSafeClickListener(action: (View) -> Unit) = setDebouncedClickListener(action)

/** Same as onClick. */
fun View.setSafeOnClickListener(action: (View) -> Unit) = setDebouncedClickListener(action)

/** Same as onClick. */
fun View.onSingleClick(action: (View) -> Unit) = setDebouncedClickListener(action)

/** Same as onClick. */
fun View.click(action: (View) -> Unit) = setDebouncedClickListener(action)

/** Same delegate as viewBinding: binds the fragment's view with the given factory. */
fun <VB : ViewBinding> Fragment.fragmentViewBinding(viewBindingFactory: (View) -> VB) =
    viewBinding(viewBindingFactory)

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/** Hides the keyboard of the focused view, or of the window when nothing has focus. */
fun Activity.hideKeyboard() {
    (currentFocus ?: window?.decorView)?.hideKeyboard()
}

/** Does nothing while the fragment has no view and no activity. */
fun Fragment.hideKeyboard() {
    view?.hideKeyboard() ?: activity?.hideKeyboard()
}

/** Same as hideKeyboard. */
fun Fragment.closeKeyboard() = hideKeyboard()

/** Hides the keyboard, then dismisses the dialog. */
fun DialogFragment.closeDialog() {
    hideKeyboard()
    dismiss()
}

@JvmName("hideKeyboardOfView")
fun hideKeyboard(view: View) = view.hideKeyboard()

@JvmName("hideKeyboardOfActivity")
fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

@JvmName("hideKeyboardOfFragment")
fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

/** Focuses the view and opens the keyboard for it. */
fun View.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

@JvmName("showKeyboardOfView")
fun showKeyboard(view: View) = view.showKeyboard()

/** Keyboard helpers for dialogs and screens, same as the top-level hideKeyboard/showKeyboard. */
object DialogDismisser {
    fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

    fun hideKeyboard(view: View) = view.hideKeyboard()

    fun showKeyboard(view: View) = view.showKeyboard()
}

/**
 * Adds the fragment on top of the container's current content; with addToBackStack, Back removes
 * it again.
 */
fun FragmentManager.addFragment(
    containerViewId: Int,
    fragment: Fragment,
    tag: String? = null,
    addToBackStack: Boolean = true
) {
    beginTransaction().run {
        add(containerViewId, fragment, tag)
        if (addToBackStack) addToBackStack(fragment::class.java.name)
        commit()
    }
}

fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal.ZERO
