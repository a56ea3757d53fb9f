/*
 * Holds one printer's identity and connection details as a data value.
 */
package printer3

import kz.soldanor.trinity.entity.ConnectionType

data class PrinterInfo(
    val printerId: String,
    val connectionType: ConnectionType,
    val name: String,
    val port: String,
)
