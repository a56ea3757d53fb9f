/*
 * Printer connection callbacks; onConnect is optional, the other two must be implemented.
 */
package printer3

interface PrinterListener {
    fun onConnect() {}
    fun onDisconnect()
    fun onError()
}
