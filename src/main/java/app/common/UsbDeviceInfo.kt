/*
 * Pairs an Android USB device with its connection in one immutable value.
 */
package app.common

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection

data class UsbDeviceInfo(
    val device: UsbDevice,
    val connection: UsbDeviceConnection
)
