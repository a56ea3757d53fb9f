/*
 * Stored binding of a device number to an outlet, a warehouse and an optional cashbox.
 */
package app.device

data class BindDeviceEntity(
    val id: String,
    val deviceNumber: String,
    val outletId: String,
    val warehouseId: String,
    val cashboxId: String?,
) {

    companion object
}
