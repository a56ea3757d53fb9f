package printer2

import kz.soldanor.trinity.entity.ConnectionType
import printer3.PrinterListener

/**
 * Abstracts a printer link of a given ConnectionType; connect returns a Boolean, write sends raw
 * bytes.
 */
interface PrinterConnection {
    val connectionType: ConnectionType
    fun connect(listener: PrinterListener? = null): Boolean
    fun disconnect(listener: PrinterListener? = null)
    fun write(data: ByteArray)
}
