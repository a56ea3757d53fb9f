/*
 * Builds the path of a "logs" folder under the app cache directory; the folder is not created on
 * disk here.
 */
package app.analytics

import android.content.Context
import java.io.File

object LogDirectory {
    fun getLogDir(context: Context): File = File(context.cacheDir, "logs")
}
