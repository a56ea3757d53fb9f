// Stand-ins for the card terminals the app reaches over USB (a device): attached through the USB host
// side of the device stand-ins (stubs.devices.UsbHost), a terminal reads what the app writes to its bulk
// OUT endpoint and puts its answer on its bulk IN endpoint, where the app's next read finds it.
package stubs.terminals

import android.hardware.usb.UsbDevice
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import stubs.devices.BulkEndpoint
import stubs.devices.UsbHost

/**
 * Garvelin over USB (a CDC serial link): each request is one frame (02 01 03 E8 00 01 00, length, the
 * JSON request, XOR, 03) and is answered by a frame of the same layout with the JSON answer the network
 * terminal gives ([GarvelinTerminal.answer]); anything else the app writes (its reset packet) has no answer.
 */
class GarvelinUsbTerminal(number: Int) {

    /** The terminal's protocol: set [GarvelinTerminal.approves], read [GarvelinTerminal.operations]. */
    val protocol = GarvelinTerminal()

    private val gson = Gson()
    private val written = ByteArrayOutputStream()
    private val pending = ByteArrayOutputStream()

    val device: UsbDevice = UsbHost.device(
        number, vendorId = 0x1D6B, productId = 0x0104, productName = "Garvelin POS", serial = "GV-$number",
        interfaceClass = CDC_DATA,
        UsbHost.bulkEndpoint(0x81) to BulkEndpoint { buffer, offset, length -> read(buffer, offset, length) },
        UsbHost.bulkEndpoint(0x01) to BulkEndpoint { buffer, offset, length -> write(buffer, offset, length) },
    )

    fun attach() = UsbHost.attach(device)

    @Synchronized
    private fun write(buffer: ByteArray, offset: Int, length: Int): Int {
        written.write(buffer, offset, length)
        val bytes = written.toByteArray()
        val start = bytes.indexOf('{'.code.toByte())
        val end = bytes.lastIndexOf('}'.code.toByte())
        // A frame is whole once its end byte follows the JSON and its checksum.
        if (start < 0 || end < 0 || bytes.size < end + 3 || bytes[end + 2] != END) {
            if (start < 0) written.reset()
            return length
        }
        written.reset()
        val request = gson.fromJson(String(bytes, start, end + 1 - start, Charsets.UTF_8), JsonObject::class.java)
        pending.write(frame(gson.toJson(mapOf("data" to protocol.answer(request))).toByteArray(Charsets.UTF_8)))
        return length
    }

    @Synchronized
    private fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        val bytes = pending.toByteArray()
        if (bytes.isEmpty()) return 0
        val count = minOf(length, bytes.size)
        bytes.copyInto(buffer, offset, 0, count)
        pending.reset()
        pending.write(bytes, count, bytes.size - count)
        return count
    }

    private fun frame(data: ByteArray): ByteArray {
        val block = HEADER + byteArrayOf(data.size.toByte()) + data
        return block + byteArrayOf(block.reduce { acc, byte -> (acc.toInt() xor byte.toInt()).toByte() }, END)
    }

    private companion object {
        const val CDC_DATA = 0x0A
        const val END: Byte = 0x03
        val HEADER = byteArrayOf(0x02, 0x01, 0x03, 0xE8.toByte(), 0x00, 0x01, 0x00)
    }
}
