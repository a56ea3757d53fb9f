/*
 * Implements the device source over UsbManager, asking permission for one device at a time.
 * Callers queue listeners, and each grant broadcast reruns the scan for the next device lacking
 * permission until none remain. A denial or a finished scan drains every queued listener with one
 * shared result.
 */
package app.util

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import app.common.UsbDeviceInfo
import java.util.concurrent.ConcurrentLinkedDeque
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class UsbPermissionManager(private val context: Context) : UsbDeviceSource {
    private val manager = context.getSystemService(Context.USB_SERVICE) as UsbManager
    /**
     * Pending callbacks, all removed and called together once an outcome is known.
     */
    private val listeners = ConcurrentLinkedDeque<(Boolean) -> Unit>()
    /**
     * Device with an outstanding system request; while it is non-null, new scans are not started.
     */
    private var currentDevice: UsbDevice? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (ACTION_USB_PERMISSION == intent?.action) {
                // The intent's extras are ignored, and permission is re-checked on the stored
                // device.
                val granted = manager.hasPermission(currentDevice)
                currentDevice = null
                if (granted) requestDevicePermission() else notifyListeners(false)
            }
        }
    }

    init {
        // On API 33 and up the receiver is registered as not exported, so only this app's
        // broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                receiver,
                IntentFilter(ACTION_USB_PERMISSION),
                Context.RECEIVER_NOT_EXPORTED,
            )
        } else {
            context.registerReceiver(
                receiver,
                IntentFilter(ACTION_USB_PERMISSION),
            )
        }
    }

    // Asks for permission on the next device that lacks it; once none remain, listeners are told whether any device is attached.
    @Synchronized
    private fun requestDevicePermission() {
        // A request is already pending; its broadcast continues the scan, and this caller's
        // listener waits in the queue.
        if (currentDevice != null) return

        currentDevice = manager.deviceList.values.firstOrNull { !manager.hasPermission(it) }

        if (currentDevice == null) {
            // When every device has permission, the result is true if any device is attached and
            // false when none are.
            notifyListeners(manager.deviceList.isNotEmpty())
        } else {
            // FLAG_IMMUTABLE exists only from API 23.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            manager.requestPermission(
                currentDevice,
                PendingIntent.getBroadcast(
                    context,
                    0,
                    Intent(ACTION_USB_PERMISSION),
                    flags,
                ),
            )
        }
    }

    private fun notifyListeners(success: Boolean) {
        while (listeners.isNotEmpty()) listeners.removeFirst()(success)
    }

    fun requestPermission(listener: (Boolean) -> Unit) {
        listeners.addLast(listener)
        requestDevicePermission()
    }

    override fun getDevices(): List<UsbDevice> = manager.deviceList.values.toList()

    override fun getDeviceCount(): Int = manager.deviceList.size

    override suspend fun openDeviceById(deviceId: Int): UsbDeviceInfo? {
        // Returns null when no attached device has that id.
        val device = manager.deviceList.values.firstOrNull { it.deviceId == deviceId }
            ?: return null
        val connection = manager.openDevice(device)
        return UsbDeviceInfo(device, connection)
    }

    override suspend fun awaitPermission(): Boolean = suspendCoroutine { cont ->
        try {
            // The catch covers only exceptions thrown while queuing the listener or starting the
            // request.
            requestPermission { granted -> cont.resume(granted) }
        } catch (e: Throwable) {
            cont.resumeWithException(e)
        }
    }

    companion object {
        private const val ACTION_USB_PERMISSION = "kz.soldanor.trinity.usbPermissionManager.USB_PERMISSION"
    }
}
