/*
 * Copies a bundled font from assets into the cache directory on first use, then loads that file as
 * an embedded PDF font with Identity-H encoding.
 */
package app.util

import android.content.Context
import app.data.FontFile
import com.lowagie.text.pdf.BaseFont
import java.io.File

object FontLoader {

    fun loadFont(context: Context, font: FontFile): BaseFont {
        val file = File(
            context.cacheDir,
            font.fileName
        )

        // If the cached file already exists, it is used as is and the asset is not read again.
        if (!file.exists()) {
            context.assets.open("fonts/${font.fileName}").use { input ->
                file.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
        }

        return BaseFont.createFont(
            file.absolutePath,
            BaseFont.IDENTITY_H,
            BaseFont.EMBEDDED
        )
    }
}
