/*
 * Holds printer configuration, where every field has a default so an empty constructor call gives
 * a usable value.
 */
package app.common

import kz.soldanor.trinity.entity.ConnectionType
import kz.soldanor.trinity.entity.PaperSize
import kz.soldanor.trinity.entity.PrintEncoding

/**
 * The defaults are normal paper, WINDOWS_1251 encoding, code page 51 for both ru and kz, and zero
 * scrolling lines; printerId and connectionType stay null until set.
 */
data class PrinterSettings(val printerId: String? = null
                           , val paperSize: PaperSize = PaperSize.NORMAL
                           , val encoding: PrintEncoding = PrintEncoding.WINDOWS_1251
                           , val pruningPrinter: Boolean = true
                           , val lineSpacing: Boolean = false
                           , val scrollingLines: Int = 0
                           , val codePageRu: Int = 51
                           , val codePageKz: Int = 51
                           , val connectionType: ConnectionType? = null
                           , val isCanceledChineseMode: Boolean = false)
