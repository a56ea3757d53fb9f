package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.math.BigDecimal

/** Click handler that ignores repeated taps, see setDebouncedClickListener. */
fun View.onClick(action: (View) -> Unit) = setDebouncedClickListener(action)

/** Same as onClick. */
fun View.setOnClick(action: (View) -> Unit) = setDebouncedClickListener(action)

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

fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal.ZERO
