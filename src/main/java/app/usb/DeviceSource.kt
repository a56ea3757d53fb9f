/*
 * Supplies the USB devices currently visible to the app.
 */
package app.usb

import android.hardware.usb.UsbDevice

interface DeviceSource {
    fun getDevices(): List<UsbDevice>
}
