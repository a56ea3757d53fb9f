/*
 * Returns the activity's usable window size in pixels. On API 30 and later it subtracts system-bar
 * insets from the window bounds, and on older versions it reads the display metrics.
 */
package app.util

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowInsets

object WindowSizeHelper {

    fun getWindowSize(activity: Activity): Size {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = activity.windowManager.currentWindowMetrics
            // The insets are taken ignoring visibility, so hidden system bars are still subtracted
            // and the size does not change when the bars toggle.
            val insets = metrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

            // Example: bounds of 1080×2400 with a 63 px top inset and a 126 px bottom inset give
            // 1080×2211.
            val width = metrics.bounds.width() - insets.left - insets.right
            val height = metrics.bounds.height() - insets.top - insets.bottom
            Size(width, height)
        } else {
            val displayMetrics = DisplayMetrics()

            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }
    }
}
