/*
 * Turns a USB device into USB printer info; the id joins serial, product id, product name and
 * vendor id, with nulls as empty.
 */
package usb

import android.hardware.usb.UsbDevice
import kz.soldanor.trinity.entity.ConnectionType
import printer3.PrinterInfo

object UsbDeviceMapper {

    fun toDeviceInfo(device: UsbDevice) = with(device) { PrinterInfo(
        printerId = serialNumber.orEmpty() + productId +
            productName.orEmpty() + vendorId,
        connectionType = ConnectionType.USB,
        name = productName.orEmpty(),
        port = deviceName
    ) }
}
