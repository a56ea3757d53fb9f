/*
 * Prints a list of images as one label on a USB printer through a bound printer service. The
 * constructor binds the service. printBitmaps builds a TSPL command list and stores it with the
 * port. connectAndPrint then chains connect, send and disconnect through nested callbacks.
 * pendingData is cleared once a send attempt ends, so reprintLast only resends a job whose connect
 * failed or that never reached the service.
 */
package printer2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.os.IBinder
import app.log.Log
import net.posprinter.service.PosprinterService
import o20.PrintCallback
import o20.PrinterBinder
import p20.BitmapConverter.BinarizationMode
import p20.TsplCommands

class PrinterManager(
    private val context: Context,
) {

    /**
     * Null until the service binds and again after it disconnects; every use goes through ?., so
     * calls made while it is null do nothing.
     */
    private var printerService: PrinterBinder? = null

    /**
     * Stays set after a failed connect, so reprintLast can retry the same commands.
     */
    private var pendingData: List<ByteArray>? = null

    private var lastPort: String? = null

    init {
        val intent = Intent(context, PosprinterService::class.java)
        val connection = object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName, binder: IBinder) {
                printerService = (binder as PrinterBinder)
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                printerService = null
            }
        }
        // Binding is asynchronous, so prints requested before onServiceConnected send nothing but
        // keep their data.
        context.bindService(intent, connection, 1)
    }

    // Connects to the port, sends the data and then disconnects again
    private fun connectAndPrint(port: String, data: List<ByteArray>) {
        printerService?.connectUsbPort(
            context.applicationContext,
            port,
            object : PrintCallback {
                override fun onSuccess() {
                    // The trailing lambda hands the command list to the service; it is sent only
                    // after the port connects.
                    printerService?.sendData(object : PrintCallback {
                        override fun onSuccess() {
                            // Cleared in both send branches so reprintLast will not resend a job
                            // whose send already ran.
                            pendingData = null
                            printerService?.disconnectCurrentPort(object : PrintCallback {
                                override fun onSuccess() {}

                                override fun onFailure() {
                                    Log.logVerbose("Could not disconnect current port")
                                }
                            })
                        }

                        override fun onFailure() {
                            pendingData = null
                            Log.logVerbose("Could not send data")
                        }
                    }) { data }
                }

                // pendingData is left set here, unlike the send failures.
                override fun onFailure() {
                    Log.logVerbose("Could connect usb port")
                }
            }
        )
    }

    fun printBitmaps(
        port: String,
        images: List<Bitmap>
    ) {
        // Mutated inside map, which runs eagerly and in order, so each bitmap sees the sum of the
        // earlier heights.
        var offsetScheme = 0

        // The label setup comes first, then one bitmap command per image, then the print command
        // last.
        val dataToPrint = listOf(
            TsplCommands.initialPrinter(),
            TsplCommands.sizeBymm(80.0, 30.0),
            TsplCommands.gapBymm(2.0, 0.0),
            TsplCommands.cls(),
            TsplCommands.direction(0),
            *images.map {
                val bitmap = TsplCommands.bitmap(
                    0,
                    offsetScheme,
                    0,
                    it,
                    BinarizationMode.Threshold
                )
                // Each image is placed at the running total of the heights of the images before
                // it. Heights 100, 120 and 80 give y offsets 0, 100 and 220.
                offsetScheme += it.height
                bitmap
            }.toTypedArray(),
            TsplCommands.print(1)
        )

        pendingData = dataToPrint
        lastPort = port
        if (pendingData != null) {
            connectAndPrint(port, pendingData!!)
        }
    }

    /**
     * Does nothing while the service is unbound or when no job is held.
     */
    fun reprintLast() {
        if (printerService != null) {
            pendingData?.also {
                connectAndPrint(lastPort ?: "", it)
            }
        }
    }
}
