/*
 * Abstracts listing USB devices, opening one by id and suspending until permission is settled.
 */
package app.util

import android.hardware.usb.UsbDevice
import app.common.UsbDeviceInfo

interface UsbDeviceSource {
    fun getDevices(): List<UsbDevice>
    suspend fun openDeviceById(deviceId: Int): UsbDeviceInfo?
    suspend fun awaitPermission(): Boolean
    fun getDeviceCount(): Int
}
