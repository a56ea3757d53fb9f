/*
 * Callbacks for when something becomes ready and when it closes.
 */
package app.usb

interface ReadyListener {

    fun onReady()

    fun onClosed()

}
