@file:JvmName("FileNames")
@file:JvmMultifileClass

package app.io

import java.io.File

/**
 * Part of the file name after the last dot, or an empty string if the name has no dot.
 */
val File.extension: String
    get() = name.substringAfterLast('.', "")
