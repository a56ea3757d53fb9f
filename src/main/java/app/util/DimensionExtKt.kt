/*
 * Converts dp to pixels from views or fragments, caps widths to the window, and formats string
 * resources.
 */
package app.util

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.data.StringResource
import kotlin.math.min

fun View.viewDpToPx(value: Int): Int = context.dpToPx(value)

fun Fragment.fragmentDpToPx(value: Int): Int = requireContext().dpToPx(value)

/**
 * At density 1 in a 300-px window the result is min(260, 350) = 260.
 */
fun Fragment.fitWidthToScreen(width: Int = fragmentDpToPx(350)): Int =
    min(
        WindowSizeHelper.getWindowSize(requireActivity()).width - fragmentDpToPx(40),
        width,
    )

/**
 * Null params make the when yield null, so getString runs without format arguments.
 */
fun Context.resolveString(stringResWrapper: StringResource) =
    when (val params = stringResWrapper.params) {
        null -> null
        else -> getString(stringResWrapper.resId, *params.toTypedArray())
    } ?: getString(stringResWrapper.resId)
