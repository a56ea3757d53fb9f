/*
 * Locates the app's database directory, creating it if it is missing, and renames files into new
 * paths.
 */
package app.util2

import android.content.Context
import android.os.Build
import android.os.Environment
import java.io.File

object DatabaseDirs {

    @Suppress("DEPRECATION")
    fun getDatabaseDir(context: Context): File {
        // Below API 29 the directory is under shared external storage; from 29 on it is the app's
        // own database path.
        val dir = if (Build.VERSION.SDK_INT < 29) {
            File(Environment.getExternalStorageDirectory(), "trinity")
        } else {
            context.getDatabasePath("trinity")
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /**
     * Does nothing if the source is missing or the target already exists. A failed rename throws
     * FileSystemException.
     */
    fun moveFile(oldFile: File, newFile: File) {
        if (oldFile.exists() && !newFile.exists()) {
            val renameResult = oldFile.renameTo(newFile)
            if (!renameResult) {
                throw FileSystemException(newFile)
            }
        }
    }
}
