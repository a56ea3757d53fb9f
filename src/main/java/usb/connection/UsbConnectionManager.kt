/*
 * Drives a printer over USB as one PrinterConnection. connect opens the device through open(),
 * which stores the connection, interface and endpoint it claimed in three shared fields. write and
 * disconnect read those same fields. connect must succeed before write, because write silently
 * drops data while no connection is stored. disconnect releases the device and clears all three
 * fields, so a later connect opens it again from scratch.
 */
package usb.connection

import android.content.Context
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import kz.soldanor.trinity.entity.ConnectionType
import printer2.PrinterConnection
import printer3.PrinterListener

/**
 * Printer channel over USB: claims the device's first interface with a bulk OUT endpoint and writes
 * to it. Without permission for the device, or with no such endpoint, connect fails.
 */
class UsbConnectionManager(
    context: Context,
    private val device: UsbDevice
) : PrinterConnection {

    private val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager

    private var connection: UsbDeviceConnection? = null
    private var usbInterface: UsbInterface? = null
    private var endpoint: UsbEndpoint? = null

    override val connectionType: ConnectionType = ConnectionType.USB

    override fun connect(listener: PrinterListener?): Boolean {
        // When a connection is already stored, open() is skipped and onConnect is reported again,
        // so repeated connects are cheap.
        if (connection == null && !open()) {
            listener?.onError()
            return false
        }
        listener?.onConnect()
        return true
    }

    /**
     * Any exception from the USB calls becomes false through getOrDefault, so connect reports
     * onError instead of throwing.
     */
    private fun open(): Boolean = runCatching {
        if (!usbManager.hasPermission(device)) {
            return@runCatching false
        }
        // Interfaces and their endpoints are scanned in index order; the first endpoint that is
        // both bulk and OUT wins.
        for (i in 0 until device.interfaceCount) {
            val candidate = device.getInterface(i)
            for (e in 0 until candidate.endpointCount) {
                val out = candidate.getEndpoint(e)
                if (out.type == UsbConstants.USB_ENDPOINT_XFER_BULK &&
                    out.direction == UsbConstants.USB_DIR_OUT
                ) {
                    // A null from openDevice ends the whole search with false; no other interface
                    // is tried.
                    val opened = usbManager.openDevice(device) ?: return@runCatching false
                    // With force set to true the interface is claimed even if a kernel driver
                    // holds it; on failure the opened handle is closed so it does not leak.
                    if (!opened.claimInterface(candidate, true)) {
                        opened.close()
                        return@runCatching false
                    }
                    // The three fields are set together and only here, after a successful claim.
                    connection = opened
                    usbInterface = candidate
                    endpoint = out
                    return@runCatching true
                }
            }
        }
        false
    }.getOrDefault(false)

    /**
     * Sends the bytes in chunks of the endpoint's packet size; bytes are dropped when not connected.
     */
    override fun write(data: ByteArray) {
        val activeConnection = connection ?: return
        val out = endpoint ?: return
        // An endpoint reporting 512 gives 512-byte chunks; one reporting 0 or 16 is raised to 64.
        val chunk = out.maxPacketSize.coerceAtLeast(64)
        var offset = 0
        while (offset < data.size) {
            // For 1000 bytes with 512-byte chunks, this sends 512 and then 488.
            val length = minOf(chunk, data.size - offset)
            // Advancing by the count actually sent means a partial transfer has its rest sent on
            // the next pass.
            val sent = activeConnection.bulkTransfer(out, data, offset, length, WRITE_TIMEOUT_MS)
            // Zero or a negative result stops the loop; the remaining bytes are dropped and no
            // error is reported.
            if (sent <= 0) {
                return
            }
            offset += sent
        }
    }

    override fun disconnect(listener: PrinterListener?) {
        // Failures while releasing or closing are swallowed, so the fields are always cleared and
        // onDisconnect always fires.
        runCatching {
            usbInterface?.let { connection?.releaseInterface(it) }
            connection?.close()
        }
        connection = null
        usbInterface = null
        endpoint = null
        listener?.onDisconnect()
    }

    private companion object {
        /**
         * Applies to each chunk's bulkTransfer, not to the whole write.
         */
        const val WRITE_TIMEOUT_MS = 3000
    }
}
