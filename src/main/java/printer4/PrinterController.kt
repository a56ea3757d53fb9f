/*
 * Sends byte print jobs through one PrinterConnection. printWithCallback connects with a listener
 * that prints the job on connect, or keeps it on disconnect or error, and reprintPending retries
 * the kept job.
 */
package printer4

import printer.PrinterCommands
import kz.soldanor.trinity.entity.ConnectionType
import printer2.PrinterConnection
import printer3.PrinterListener

class PrinterController(
    val printerId: String,
    val connectionManager: PrinterConnection
) {
    // Data held back until the printer connects again
    private var pendingData: ByteArray? = null
    val initialStatus = -2

    /**
     * An empty job still feeds one line. The kept job is cleared after every print, so
     * reprintPending does nothing until another failure stores data.
     */
    private fun printData(data: ByteArray) {
        if (data.isEmpty()) {
            feedLines(1)
        } else {
            connectionManager.write(data)
        }
        // A USB connection is released after each print job
        if (connectionManager.connectionType === ConnectionType.USB) {
            connectionManager.disconnect()
        }
        pendingData = null
    }

    fun cut() {
        connectionManager.write(PrinterCommands.cutter())
    }

    fun feedLines(lines: Int) {
        connectionManager.write(PrinterCommands.nextLine(lines))
    }

    fun printWithCallback(data: ByteArray) {
        // The formatting commands are written only when connect returns true; the job itself is
        // written from onConnect.
        if (connectionManager.connect(listener = object : PrinterListener {
                override fun onConnect() {
                    printData(data)
                }

                override fun onDisconnect() {
                    pendingData = data
                }

                override fun onError() {
                    pendingData = data
                }
            }
        )) {
            connectionManager.write(PrinterCommands.underlineOff())
            connectionManager.write(PrinterCommands.singleByte(true))
        }
    }

    fun reprintPending() {
        pendingData?.let { printWithCallback(data = it) }
    }
}
