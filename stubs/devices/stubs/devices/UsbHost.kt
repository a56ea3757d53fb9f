// The USB host side of the device stand-ins, on Robolectric's USB shadows (registered for every test in
// src/test/resources/robolectric.properties): devices attached here are listed by UsbManager with the
// app's permission, a bulk transfer on one of their endpoints reaches the stand-in that owns it, and a
// device's id is worked out from its name as Android does (bus * 1000 + device number), where
// Robolectric has no native code for it. Transfers on other endpoints behave as Robolectric's own shadow.
package stubs.devices

import android.content.Context
import android.content.Intent
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Parcelable
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowUsbDeviceConnection
import java.util.concurrent.ConcurrentHashMap

/** What a device does with a bulk transfer on one of its endpoints: the number of bytes moved, or -1. */
fun interface BulkEndpoint {
    fun transfer(buffer: ByteArray, offset: Int, length: Int): Int
}

object UsbHost {
    private val endpoints = ConcurrentHashMap<UsbEndpoint, BulkEndpoint>()

    /**
     * A device at /dev/bus/usb/001/[number] with one interface of [interfaceClass] and the given
     * endpoints (UsbEndpoint to what it does).
     */
    fun device(
        number: Int, vendorId: Int, productId: Int, productName: String, serial: String,
        interfaceClass: Int, vararg bulk: Pair<UsbEndpoint, BulkEndpoint>,
    ): UsbDevice {
        val usbInterface = UsbInterface(0, 0, productName, interfaceClass, 0, 0)
        usbInterface.setEndpoints(bulk.map<Pair<UsbEndpoint, BulkEndpoint>, Parcelable> { it.first }.toTypedArray())
        val configuration = UsbConfiguration(1, productName, 0x80, 50)
        configuration.setInterfaces(arrayOf<Parcelable>(usbInterface))
        bulk.forEach { (endpoint, handler) -> endpoints[endpoint] = handler }
        val name = "/dev/bus/usb/001/%03d".format(number)
        return UsbDevice.Builder(
            name, vendorId, productId, 0, 0, 0, "Stand-in", productName, "1.0",
            arrayOf(configuration), serial, false, false, false, false, false,
        ).build(object : IUsbSerialReader.Stub() {
            override fun getSerial(packageName: String?): String = serial
        })
    }

    /** A bulk endpoint: [address] 0x81 is IN number 1, 0x01 OUT number 1. */
    fun bulkEndpoint(address: Int) = UsbEndpoint(address, 2, 64, 0)

    /** Plugs [device] in with the app's permission; with [announce] the app is told, as Android broadcasts it. */
    fun attach(device: UsbDevice, announce: Boolean = true) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(device, true)
        if (announce) app.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device))
    }

    /** Unplugs [device] and tells the app. */
    fun detach(device: UsbDevice) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.USB_SERVICE) as UsbManager).removeUsbDevice(device)
        app.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device))
    }

    internal fun endpoint(endpoint: UsbEndpoint): BulkEndpoint? = endpoints[endpoint]
}

/** A connection to an attached device: transfers on a stand-in's endpoint go to the stand-in. */
@Implements(UsbDeviceConnection::class)
class StandInUsbDeviceConnection : ShadowUsbDeviceConnection() {
    @Implementation
    override fun bulkTransfer(endpoint: UsbEndpoint, buffer: ByteArray, offset: Int, length: Int, timeout: Int): Int =
        UsbHost.endpoint(endpoint)?.transfer(buffer, offset, length) ?: super.bulkTransfer(endpoint, buffer, offset, length, timeout)

    @Implementation
    override fun bulkTransfer(endpoint: UsbEndpoint, buffer: ByteArray, length: Int, timeout: Int): Int =
        bulkTransfer(endpoint, buffer, 0, length, timeout)
}

/** Android's device id of a USB device name /dev/bus/usb/BBB/DDD: BBB * 1000 + DDD. */
@Implements(UsbDevice::class)
class StandInUsbDevice {
    companion object {
        @JvmStatic
        @Implementation
        fun native_get_device_id(name: String): Int {
            val (bus, device) = name.split('/').takeLast(2).map { it.toInt() }
            return bus * 1000 + device
        }
    }
}
