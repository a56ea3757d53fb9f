/*
 * Keeps one RFCOMM socket to a printer at a fixed address and writes raw command bytes to it.
 * connect first tries the printer init command on any existing socket and opens a new socket only
 * if that send fails. Any failed open or write closes the socket and sets it to null, so the next
 * connect starts fresh.
 */
package bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothSocket
import kz.soldanor.trinity.entity.ConnectionType
import printer.PrinterCommands
import printer3.PrinterListener
import printer2.PrinterConnection

/**
 * Description: Канал печати через Bluetooth SPP.
 */
class BluetoothPrinterConnection(
	private val address: String
) : PrinterConnection {
	/**
	 * Null until a socket is opened, and again after disconnect; sendBytes counts null or
	 * unconnected as a failed send.
	 */
	private var socket: BluetoothSocket? = null

	override val connectionType: ConnectionType = ConnectionType.BLUETOOTH

	override fun connect(listener: PrinterListener?): Boolean {
		return if (openSocket()) {
			listener?.onConnect()
			true
		} else {
			listener?.onError()
			false
		}
	}

	override fun write(command: ByteArray) {
		sendBytes(command)
	}

	override fun disconnect(listener: PrinterListener?) {
		// The stream and the socket close in separate runCatching blocks, so an error on the
		// stream still lets the socket close.
		runCatching {
			socket?.outputStream?.flush()
			socket?.outputStream?.close()
		}
		runCatching { socket?.close() }
		socket = null
	}

	// Reuses the open socket when the init command goes through, otherwise opens a new one.
	private fun openSocket(): Boolean {
		return sendBytes(PrinterCommands.initPrinter()) || runCatching {
			val adapter = BluetoothAdapter.getDefaultAdapter()
			// A missing or disabled adapter gives false and leaves socket as it was.
			if (adapter == null || !adapter.isEnabled) {
				return@runCatching false
			}
			val device = adapter.getRemoteDevice(address)
			socket = device.createRfcommSocketToServiceRecord(sppUuid)
			socket?.connect()
			true
		}.onFailure {
			// Clears the socket if getRemoteDevice rejects the address or connect throws.
			disconnect()
		}.getOrDefault(false)
	}

	/**
	 * Returns false instead of throwing, so openSocket can chain it with a short-circuiting OR.
	 */
	private fun sendBytes(bytes: ByteArray): Boolean {
		return runCatching {
			val activeSocket = socket
			if (activeSocket == null || !activeSocket.isConnected) {
				return@runCatching false
			}
			activeSocket.outputStream.write(bytes, 0, bytes.size)
			true
		}.onFailure {
			disconnect()
		}.getOrDefault(false)
	}
}
