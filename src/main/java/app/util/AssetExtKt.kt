/*
 * Reads an entire asset file into a string, closing the reader afterwards.
 */
package app.util

import android.content.res.AssetManager

fun AssetManager.readAssetText(fileName: String): String =
    open(fileName).bufferedReader().use { it.readText() }
