/*
 * Holds a device binding's string identifiers; only cashboxId may be null.
 */
package device.binding

data class BindDevice(
    val id: String,
    val deviceNumber: String,
    val outletId: String,
    val warehouseId: String,
    val cashboxId: String?,
)
