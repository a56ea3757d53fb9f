/*
 * Finds the USB scales whose device id is stored in preferences.syncInterval and, from it, builds
 * a UsbScales connection, a ScalesInfo description or a permission check. findDevice is the shared
 * lookup, so each public method returns null or false when no matching device is attached.
 * ScalesManager calls requestPermission before createScales.
 */
package scales

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import app.util.AppPreferences
import com.felhr.usbserial.UsbSerialDevice
import kz.soldanor.trinity.devices.DeviceConnectionType

class UsbScalesFinder(
    private val context: Context,
    private val preferences: AppPreferences
) {

    private val usbManager: UsbManager =
        context.getSystemService(Context.USB_SERVICE) as UsbManager

    private fun findDevice(): UsbDevice? {
        val deviceId = preferences.syncInterval
        // Ids of zero or below are treated as unset and skip the device scan.
        if (deviceId <= 0) return null

        return usbManager.deviceList.values
            .firstOrNull { device ->
                device.deviceId == deviceId
            }
    }

    fun createScales(): UsbScales? {
        val device = findDevice() ?: return null
        // Each step can fail and return null: no device, openDevice refused, or a device the
        // serial library cannot drive.
        val connection = usbManager.openDevice(device) ?: return null
        val usbSerialDevice = UsbSerialDevice.createUsbSerialDevice(device, connection) ?: return null
        return UsbScales(device.deviceId, usbSerialDevice)
    }

    fun getScalesInfo(): ScalesInfo? {
        val device = findDevice() ?: return null
        // A missing product name becomes an empty string.
        return ScalesInfo(deviceId = device.deviceId, connectionType = DeviceConnectionType.USB, deviceName = device.productName ?: "")
    }

    /**
     * Returns true only when the device is supported and permission is already held. Otherwise it
     * asks the system, whose answer arrives later as a broadcast, and returns false for now.
     */
    fun requestPermission(): Boolean {
        val device = findDevice() ?: return false
        var hasPermission = false
        val isSupported = UsbSerialDevice.isSupported(device)
        if (isSupported) {
            if (usbManager.hasPermission(device)) {
                hasPermission = true
            } else {
                val intent = Intent("kz.soldanor.trinity.USB_PERMISSION")
                val permissionIntent =
                    PendingIntent.getBroadcast(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_ONE_SHOT,
                    )
                usbManager.requestPermission(device, permissionIntent)
            }
        }

        return hasPermission
    }
}
