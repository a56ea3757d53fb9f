// Stand-in for a receipt printer (an ESC/POS thermal printer) on USB or Bluetooth: it keeps every byte the
// app sends it, so a test reads what was printed. On USB it is a printer-class device (interface class 7)
// with one bulk OUT endpoint (UsbHost); on Bluetooth a bonded imaging-class device whose serial port
// socket writes onto its paper (BluetoothHost). It prints nothing and answers no status requests.
package stubs.devices

import java.io.ByteArrayOutputStream
import java.nio.charset.Charset

class ReceiptPrinterStandIn private constructor(val name: String) {

    private val paper = ByteArrayOutputStream()

    /** Every byte the app sent, in order: ESC/POS commands and text. */
    val printed: ByteArray get() = synchronized(paper) { paper.toByteArray() }

    /** What was printed read in the printer's code page (the app's default is windows-1251); commands show as control characters. */
    fun printedText(charset: String = "windows-1251"): String = String(printed, Charset.forName(charset))

    internal fun keep(bytes: ByteArray, offset: Int, length: Int): Int {
        synchronized(paper) { paper.write(bytes, offset, length) }
        return length
    }

    private var plugIn: (Boolean) -> Unit = {}

    /**
     * Plugs the printer in (USB) or bonds it (Bluetooth); with [announce] the app is told, as Android broadcasts
     * a device attached or found (without, the app finds it when it looks).
     */
    fun attach(announce: Boolean = true) = plugIn(announce)

    companion object {
        /** A USB printer at /dev/bus/usb/001/[number]; the app names it by its serial, product id, name and vendor id. */
        fun usb(name: String = "Receipt printer", number: Int = 2, serial: String = "RP-$number"): ReceiptPrinterStandIn {
            val printer = ReceiptPrinterStandIn(name)
            val device = UsbHost.device(
                number, vendorId = 0x0416, productId = 0x5011, productName = name, serial = serial,
                interfaceClass = PRINTER_CLASS, UsbHost.bulkEndpoint(0x01) to BulkEndpoint(printer::keep),
            )
            printer.plugIn = { UsbHost.attach(device, it) }
            return printer
        }

        /** A Bluetooth printer with the MAC [address]. */
        fun bluetooth(name: String = "Receipt printer", address: String = "00:11:22:33:44:55"): ReceiptPrinterStandIn {
            val printer = ReceiptPrinterStandIn(name)
            printer.plugIn = { BluetoothHost.pair(address, name, printer::keep, it) }
            return printer
        }

        private const val PRINTER_CLASS = 0x07
    }
}
