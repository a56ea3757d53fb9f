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
import app.logging.DebugLogger
import app.pos.exchange.IsoMessage

/**
 * A terminal on a USB serial link (CDC): what the app writes to its bulk OUT endpoint is gathered in [written] and
 * handed to [take] until a whole request is there; what it [answer]s waits on its bulk IN endpoint for the app's reads.
 */
abstract class UsbSerialTerminal(number: Int, productId: Int, productName: String, serial: String) {

    protected val written = ByteArrayOutputStream()
    private val pending = ByteArrayOutputStream()

    val device: UsbDevice = UsbHost.device(
        number, vendorId = 0x1D6B, productId = productId, productName = productName, serial = serial,
        interfaceClass = CDC_DATA,
        UsbHost.bulkEndpoint(0x81) to BulkEndpoint { buffer, offset, length -> read(buffer, offset, length) },
        UsbHost.bulkEndpoint(0x01) to BulkEndpoint { buffer, offset, length -> write(buffer, offset, length) },
    )

    fun attach() = UsbHost.attach(device)

    /** Looks at all the app has written and not yet taken. */
    protected abstract fun take(bytes: ByteArray)

    protected fun answer(bytes: ByteArray) = pending.write(bytes)

    @Synchronized
    private fun write(buffer: ByteArray, offset: Int, length: Int): Int {
        written.write(buffer, offset, length)
        take(written.toByteArray())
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

    private companion object {
        const val CDC_DATA = 0x0A
    }
}

/**
 * Garvelin over USB (a CDC serial link): each request is one frame (02 01 03 E8 00 01 00, length, the
 * JSON request, XOR, 03) and is answered by a frame of the same layout with the JSON answer the network
 * terminal gives ([GarvelinTerminal.answer]); anything else the app writes (its reset packet) has no answer.
 */
class GarvelinUsbTerminal(number: Int) : UsbSerialTerminal(number, 0x0104, "Garvelin POS", "GV-$number") {

    /** The terminal's protocol: set [GarvelinTerminal.approves], read [GarvelinTerminal.operations]. */
    val protocol = GarvelinTerminal()

    private val gson = Gson()

    override fun take(bytes: ByteArray) {
        val start = bytes.indexOf('{'.code.toByte())
        val end = bytes.lastIndexOf('}'.code.toByte())
        // A frame is whole once its end byte follows the JSON and its checksum.
        if (start < 0 || end < 0 || bytes.size < end + 3 || bytes[end + 2] != END) {
            if (start < 0) written.reset()
            return
        }
        written.reset()
        val request = gson.fromJson(String(bytes, start, end + 1 - start, Charsets.UTF_8), JsonObject::class.java)
        answer(frame(gson.toJson(mapOf("data" to protocol.answer(request))).toByteArray(Charsets.UTF_8)))
    }

    private fun frame(data: ByteArray): ByteArray {
        val block = HEADER + byteArrayOf(data.size.toByte()) + data
        return block + byteArrayOf(block.reduce { acc, byte -> (acc.toInt() xor byte.toInt()).toByte() }, END)
    }

    private companion object {
        const val END: Byte = 0x03
        val HEADER = byteArrayOf(0x02, 0x01, 0x03, 0xE8.toByte(), 0x00, 0x01, 0x00)
    }
}

/**
 * A Bank CenterCredit terminal over USB (a CDC serial link) speaking the exchange of the app's TransferTask: a
 * block is 02, the message's length (two bytes, low first), the IsoMessage and its CRC-16 (DebugLogger.crc16).
 * The terminal acknowledges each block (06, or 15 on a bad CRC) and answers with a block of the same layout; the
 * app's acknowledgements and end of transmission (04) get no answer. An operation with an amount for its own
 * terminal id is approved with an RRN and an authorization code while [approves], else refused with the reason
 * in SAF_ADD_RESPONSE_DATA.
 */
class FenmeRioUsbTerminal(number: Int, private val terminalId: String) :
    UsbSerialTerminal(number, 0x0105, "Card terminal", "TID-$terminalId") {

    @Volatile
    var approves = true

    /** The requests the app sent. */
    val requests = mutableListOf<IsoMessage>()

    /** The RRNs of the operations approved, in order. */
    val rrns = mutableListOf<String>()

    override fun take(bytes: ByteArray) {
        val start = bytes.indexOf(STX)
        val size = if (start >= 0 && bytes.size >= start + 3) DebugLogger.bytesToInt(bytes, start + 1, 2) else -1
        if (start < 0) written.reset()
        if (size < 0 || bytes.size < start + size + 5) return
        written.reset()
        val block = bytes.copyOfRange(start, start + size + 5)
        DebugLogger.crc16(block, 0, size + 3, size + 3)
        if (!block.contentEquals(bytes.copyOfRange(start, start + size + 5))) {
            answer(byteArrayOf(NAK))
            return
        }
        val request = IsoMessage().apply { parse(block, 3, size) }
        requests += request
        answer(byteArrayOf(ACK) + block(reply(request)))
    }

    private fun reply(request: IsoMessage): IsoMessage = IsoMessage().apply {
        setString(IsoMessage.Field.SAF_OPER_ID, request.getString(IsoMessage.Field.SAF_OPER_ID))
        setString(IsoMessage.Field.SAF_TERMINAL_ID, terminalId)
        val refusal = when {
            request.getString(IsoMessage.Field.SAF_TERMINAL_ID) != terminalId -> "Неверный идентификатор терминала"
            (request.getString(IsoMessage.Field.SAF_TRX_AMOUNT)?.toLongOrNull() ?: 0) <= 0 -> "Неверная сумма"
            !approves -> DECLINED
            else -> null
        }
        setString(IsoMessage.Field.SAF_TRX_STATUS, if (refusal == null) "1" else "0")
        setString(IsoMessage.Field.SAF_ADD_RESPONSE_DATA, refusal)
        if (refusal == null) {
            rrns += "%012d".format(rrns.size + 1L)
            setString(IsoMessage.Field.SAF_TRX_AMOUNT, request.getString(IsoMessage.Field.SAF_TRX_AMOUNT))
            setString(IsoMessage.Field.SAF_RRN, rrns.last())
            setString(IsoMessage.Field.SAF_AUTH_CODE, "A%05d".format(rrns.size))
        }
    }

    private fun block(message: IsoMessage): ByteArray {
        val size = message.length
        val bytes = byteArrayOf(STX, size.toByte(), (size shr 8).toByte()) + ByteArray(size + 2)
        message.writeTo(bytes, 3)
        DebugLogger.crc16(bytes, 0, size + 3, size + 3)
        return bytes
    }

    companion object {
        const val DECLINED = "Отказано банком-эмитентом карты"
        private const val STX: Byte = 0x02
        private const val ACK: Byte = 0x06
        private const val NAK: Byte = 0x15
    }
}
