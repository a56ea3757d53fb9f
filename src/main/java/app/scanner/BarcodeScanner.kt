/*
 * Turns key presses from a hardware scanner into barcode strings. onKeyEvent buffers typed
 * characters until Enter, then publishes the leading digits once through barcode and clears the
 * buffer. splitVariants gives forms of a code with leading zeros, trailing zeros, or both removed.
 */
package app.scanner

import android.view.KeyEvent

import androidx.lifecycle.LiveData

import app.base.SingleLiveEvent

class BarcodeScanner {
    // Эта последовательно заполняется кодами при нажатии на клавиши ВСПРЯМУЮ с устройства, безо всяких концевых кодов
    private val keyBuffer = StringBuilder()
    private val mutableBarcode = SingleLiveEvent<String>()
    public val barcode: LiveData<String>
        get() = mutableBarcode

    companion object

    /**
     * Возвращаемое значение - был ли полезен тот или иной спецсимвол
     */
    fun onKeyEvent(event: KeyEvent): Boolean {
        // Events with device id -1 return false, so they are left for normal handling.
        if (event.deviceId == -1) {
            return false
        }

        if (event.action == KeyEvent.ACTION_DOWN) {
            if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                val bufferString = keyBuffer.toString()
                val indexOfNotDigit = bufferString.indexOfFirst { !it.isDigit() }
                // Only the leading digits are sent; for example, buffer "4601x9" gives "4601".
                mutableBarcode.value = bufferString.substring(0, if (indexOfNotDigit == -1) bufferString.length else indexOfNotDigit)
                keyBuffer.clear()
                return true
            } else {
                keyBuffer.append(event.unicodeChar.toChar())
            }
        }

        return true
    }

    fun splitVariants(barcode: String): Set<String> {
        val firstSubstring = barcode.takeWhile { it == '0' }
        // For "00120" this yields {"00120", "120", "0012", "12"}. For "000" it yields only
        // {"000"}, because the prefix and suffix strips leave empty strings that are filtered out.
        val secondSubstring = barcode.substring(barcode.indexOfLast { it != '0' } + 1)
        val rangeStartBarcode = barcode.removePrefix(firstSubstring)
        val rangeEndBarcode = barcode.removeSuffix(secondSubstring)
        val rangeStartEndBarcode = barcode.removeSurrounding(firstSubstring, secondSubstring)

        return listOf(barcode, rangeStartBarcode, rangeEndBarcode, rangeStartEndBarcode)
                .filter { it.isNotEmpty() }
                .toSet()
    }
}
