/*
 * Lists attached USB devices through the system UsbManager.
 */
package app.usb

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager

class UsbDeviceSource(context: Context) : DeviceSource {

    private val usbManager: UsbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager

    /**
     * deviceList maps device names to devices; only the devices are kept, copied into a new list
     * on each call.
     */
    override fun getDevices(): List<UsbDevice> = usbManager.deviceList.values.toList()
}
