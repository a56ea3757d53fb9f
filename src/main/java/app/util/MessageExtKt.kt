/*
 * Sends user-facing notices to a toast and errors that need acknowledging to a one-button dialog,
 * for fragments and activities alike; the top-level wrappers let Java call each as a plain static
 * function.
 */
package app.util

import android.app.Activity
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.data.ErrorMessage
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Short notices go to a toast. */
fun Fragment.showMessage(@StringRes messageResId: Int) = showToast(messageResId)

fun Fragment.showMessage(errorMessage: ErrorMessage) = showErrorToast(errorMessage)

/**
 * Renamed because the extension Fragment.showMessage(Int) already compiles to a static
 * showMessage(Fragment, int) in this file, which this wrapper would clash with; the other renamed
 * wrappers avoid the same clash.
 */
@JvmName("showMessageOfFragment")
fun showMessage(fragment: Fragment, @StringRes messageResId: Int) = fragment.showMessage(messageResId)

@JvmName("showMessageOfFragment")
fun showMessage(fragment: Fragment, errorMessage: ErrorMessage) = fragment.showMessage(errorMessage)

/** Errors go to a toast with the error's own text, falling back to its resource. */
fun Fragment.showError(errorMessage: ErrorMessage) = showErrorToast(errorMessage)

fun Activity.showError(errorMessage: ErrorMessage) = showErrorToast(errorMessage)

@JvmName("showErrorOfFragment")
fun showError(fragment: Fragment, errorMessage: ErrorMessage) = fragment.showError(errorMessage)

/** Error messages that need acknowledging go to a dialog with one dismiss button. */
fun Fragment.showErrorMessage(errorMessage: ErrorMessage) = showErrorDialog(errorMessage)

fun Activity.showErrorMessage(errorMessage: ErrorMessage) {
    // A null or empty message falls back to the resource text, so a message of "" with resId set
    // shows getString(resId).
    val displayMessage = errorMessage.message?.takeIf { it.isNotEmpty() }
        ?: getString(errorMessage.resId)
    // The OK button only dismisses; the dialog carries no callback, so the caller is not told when
    // it closes.
    MaterialAlertDialogBuilder(this)
        .setMessage(displayMessage)
        .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
        .show()
}

@JvmName("showErrorMessageOfFragment")
fun showErrorMessage(fragment: Fragment, errorMessage: ErrorMessage) = fragment.showErrorMessage(errorMessage)

@JvmName("showErrorMessageOfActivity")
fun showErrorMessage(activity: Activity, errorMessage: ErrorMessage) = activity.showErrorMessage(errorMessage)
