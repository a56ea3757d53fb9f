/*
 * Reacts to USB broadcasts for the scale and printer services, which Koin supplies lazily on first
 * use. On a granted result from either permission action, it connects the scale over USB and
 * passes the device to the printer manager. On any attach or detach, it connects the scale over
 * USB and reloads the printer's USB device list.
 */
package kz.soldanor.trinity.devices

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import kz.soldanor.trinity.entity.ConnectionType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import printer2.PrinterManager2
import scales.ScalesService

class DeviceUsbReceiver : BroadcastReceiver(), KoinComponent {
    private val connectionManager: PrinterManager2 by inject()
    private val deviceStatus: ScalesService by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts that have no action are ignored.
        val action = intent.action ?: return
        when (action) {
            "kz.soldanor.trinity.USB_PERMISSION",
            "net.xprinter.xprintersdk.USB_PERMISSION" -> {
                // The default is false, so a result without this extra counts as denied.
                val granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                if (granted) {
                    deviceStatus.connect(DeviceConnectionType.USB)
                    @Suppress("DEPRECATION") val device = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                    if (device != null) {
                        connectionManager.onUsbDeviceDetached(device)
                    }
                }
            }
            UsbManager.ACTION_USB_DEVICE_ATTACHED,
            UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                deviceStatus.connect(DeviceConnectionType.USB)
                connectionManager.loadDevices(ConnectionType.USB)
            }
        }
    }
}
