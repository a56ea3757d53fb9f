// The Bluetooth side of the device stand-ins, on Robolectric's Bluetooth shadows (registered in
// src/test/resources/robolectric.properties): the adapter is on, the app holds BLUETOOTH_CONNECT, a paired
// stand-in is bonded and announced as found, and each serial port socket opened to it is a new socket (as on
// Android; Robolectric hands out one shared socket) whose writes reach the stand-in.
package stubs.devices

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import java.io.PipedOutputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object BluetoothHost {
    private val receivers = ConcurrentHashMap<String, BulkEndpoint>()

    /** Bonds the imaging-class device [address] named [name], whose sockets write to [receive]; with [announce] broadcasts it found. */
    fun pair(address: String, name: String, receive: BulkEndpoint, announce: Boolean = true) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        shadowOf(device).setBluetoothClass(BluetoothClass(BluetoothClass.Device.Major.IMAGING))
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        receivers[address] = receive
        shadowOf(adapter).setBondedDevices(adapter.bondedDevices + device)
        if (announce) app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
    }

    internal fun receiver(address: String): BulkEndpoint? = receivers[address]
}

/** A remote device: each RFCOMM socket is new; one to a stand-in writes to it. */
@Implements(BluetoothDevice::class)
class StandInBluetoothDevice : ShadowBluetoothDevice() {
    @RealObject
    private lateinit var device: BluetoothDevice

    @Implementation
    override fun createRfcommSocketToServiceRecord(uuid: UUID): BluetoothSocket {
        val socket = Shadow.newInstanceOf(BluetoothSocket::class.java)
        BluetoothHost.receiver(device.address)?.let { receive ->
            shadowOf(socket).setOutputStream(object : PipedOutputStream() {
                override fun write(b: Int) { receive.transfer(byteArrayOf(b.toByte()), 0, 1) }
                override fun write(b: ByteArray, off: Int, len: Int) { receive.transfer(b, off, len) }
            })
        }
        return socket
    }
}
