/*
 * Runs settlement, purchase and refund exchanges with a card terminal over a USB serial link. Each
 * public operation opens a transport through createSerialDevice, drains pending input with
 * drainDevice, writes one Gson request framed by JsonFrameEncoder, then polls readChunk for up to
 * five minutes until a chunk yields a parsed JSON reply. That reply goes to GarvelinResponseUtils,
 * and the transport is reset in a finally block whether the exchange returns or throws. No state
 * is kept between calls, since every call opens its own transport.
 */
package garvelin

import kz.soldanor.trinity.garvelin.internal.data.model.GarvelinError
import kz.soldanor.trinity.garvelin.internal.data.model.PaymentBody
import kz.soldanor.trinity.garvelin.internal.data.model.PaymentResponse
import kz.soldanor.trinity.garvelin.internal.data.model.PurchaseData
import kz.soldanor.trinity.garvelin.internal.data.model.RefundBody
import kz.soldanor.trinity.garvelin.internal.data.model.RefundData
import kz.soldanor.trinity.garvelin.internal.data.model.RefundResponse
import kz.soldanor.trinity.garvelin.internal.data.model.SettleBody
import kz.soldanor.trinity.garvelin.internal.data.model.SettleResponse
import kz.soldanor.trinity.garvelin.internal.data.model.TaskType
import app.log.Log
import app.protocol.JsonFrameEncoder
import app.util.UsbDeviceSource
import com.google.gson.Gson
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import payment.PaymentDataSource
import payment3.CashlessPaymentApi
import usb.transport.UsbTransport

class GarvelinUsb @Inject constructor(
    private val usbManager: UsbDeviceSource,
    private val gson: Gson,
    private val settingManager: PaymentDataSource
) : CashlessPaymentApi {

    /**
     * The stored status code for the id serves as the USB device id. If it is missing,
     * EmptyDeviceId is thrown. No attached devices, refused permission, an unknown id, or a
     * transport that fails to open or connect all throw TerminalNotFound.
     */
    private suspend fun createSerialDevice(cashlessPaymentId: String): UsbTransport {
        val statusCode = settingManager.getStatusCode(cashlessPaymentId) ?: throw GarvelinError.EmptyDeviceId
        if (usbManager.getDeviceCount() == 0) {
            throw GarvelinError.TerminalNotFound
        }

        if (!usbManager.awaitPermission()) {
            throw GarvelinError.TerminalNotFound
        }

        val deviceInfo = usbManager.openDeviceById(statusCode)
            ?: throw GarvelinError.TerminalNotFound

        val serialDevice = UsbTransport.open(deviceInfo.device, deviceInfo.connection)

        if (serialDevice == null || !serialDevice.isConnected) {
            // The raw connection is closed only on this path, because no transport has taken it
            // over.
            deviceInfo.connection.close()
            throw GarvelinError.TerminalNotFound
        }

        // The link is fixed at 115200 baud, 8 data bits and 1 stop bit, with parity and flow
        // control both set to 0.
        serialDevice.setBaudRate(115200)
        serialDevice.setDataBits(8)
        serialDevice.setStopBits(1)
        serialDevice.setParity(0)
        serialDevice.setFlowControl(0)

        return serialDevice
    }

    /**
     * Reads up to 1024 bytes with a 2000 ms timeout. A zero or negative length returns null, so a
     * quiet line and a read error look the same to callers. Otherwise the bytes are decoded as
     * UTF-8 and logged.
     */
    private fun readChunk(serialDevice: UsbTransport): String? {
        val readBuffer = ByteArray(1024)
        val length = serialDevice.readAll(readBuffer, 2000)
        if (length <= 0) return null

        return readBuffer.take(length)
            .toByteArray()
            .toString(Charsets.UTF_8)
            .also { Log.logVerbose(it) }
    }

    // Sends the reset packet and discards pending input until a read comes back empty.
    @Throws(GarvelinError.WriteDataFail::class)
    private fun drainDevice(device: UsbTransport) {
        writeBytes(device, byteArrayOf(2, 1, 0, 1, 0, 1, 0, 0, 3, 3))
        // The loop stops at the first null read, so draining always costs at least one 2000 ms
        // read timeout.
        while (true) {
            val chunk = readChunk(device) ?: break
            if (chunk.isEmpty()) break
        }
    }

    @Throws(GarvelinError.WriteDataFail::class)
    private fun writeBytes(serialDevice: UsbTransport, bytes: ByteArray) {
        // Only a negative result counts as failure; a write that returns zero or fewer bytes than
        // requested still passes.
        if (serialDevice.writeAll(bytes, 2000) < 0) {
            throw GarvelinError.WriteDataFail
        }
    }

    /**
     * Sends a settle task and passes the parsed SettleResponse to ensureSettled. It returns
     * nothing, so any rejection must surface as a thrown error.
     */
    override suspend fun closeShift(cashlessPaymentId: String) {
        val serialDevice = createSerialDevice(cashlessPaymentId)
        try {
            drainDevice(serialDevice)

            val jsonData = gson.toJson(SettleBody(task = TaskType.SETTLE))
            val payload = JsonFrameEncoder.encode(jsonData)
            writeBytes(serialDevice, payload)

            // Five minutes is 300000 ms. When it expires, withTimeout throws
            // TimeoutCancellationException, and the finally block still resets the transport.
            val timeoutMillis = TimeUnit.MINUTES.toMillis(5L)
            val result = withTimeout(timeoutMillis) {
                var settleResponse: SettleResponse? = null
                while (settleResponse == null) {
                    // readChunk blocks without suspending, so this check lets a timeout or
                    // cancellation take effect between the 2000 ms reads.
                    ensureActive()
                    val chunk = readChunk(serialDevice)
                    if (!chunk.isNullOrEmpty()) {
                        // The JSON reply sits between the first '{' and the last '}'.
                        val start = chunk.indexOfFirst { it == '{' }
                        val end = chunk.indexOfLast { it == '}' }
                        if (start != -1 && end != -1) {
                            // For the chunk ab{"x":1}c, start is 2 and end is 8, giving {"x":1}.
                            // Each chunk is parsed on its own, and no text is kept between reads.
                            // Malformed JSON makes Gson throw, which ends the call.
                            val closeJson = chunk.substring(start, end + 1)
                            settleResponse = gson.fromJson(closeJson, SettleResponse::class.java)
                        }
                    }
                }
                settleResponse
            } ?: throw GarvelinError.ResponseNotFound

            GarvelinResponseUtils.ensureSettled(result)
        } finally {
            // The reset runs on every exit path, including timeouts and parse errors.
            serialDevice.reset()
        }
    }

    /**
     * The amount is converted by toTiynString before being sent as a purchase task. The returned
     * string is the RRN that extractPaymentRrn pulls from the reply, and refund later takes it as
     * input.
     */
    override suspend fun payment(amount: BigDecimal, cashlessPaymentId: String): String {
        val serialDevice = createSerialDevice(cashlessPaymentId)
        try {
            drainDevice(serialDevice)

            val jsonData = gson.toJson(
                PaymentBody(
                    task = TaskType.PURCHASE,
                    data = PurchaseData(amount = GarvelinResponseUtils.toTiynString(amount))
                )
            )
            val payload = JsonFrameEncoder.encode(jsonData)
            writeBytes(serialDevice, payload)

            val timeoutMillis = TimeUnit.MINUTES.toMillis(5L)
            val response = withTimeout(timeoutMillis) {
                var paymentResponse: PaymentResponse? = null
                while (paymentResponse == null) {
                    ensureActive()
                    val chunk = readChunk(serialDevice)
                    if (!chunk.isNullOrEmpty()) {
                        // The JSON reply sits between the first '{' and the last '}'.
                        val start = chunk.indexOfFirst { it == '{' }
                        val end = chunk.indexOfLast { it == '}' }
                        if (start != -1 && end != -1) {
                            val paymentJson = chunk.substring(start, end + 1)
                            // A null from Gson keeps the loop reading, while any non-null object
                            // ends it even if its fields are empty.
                            paymentResponse = gson.fromJson(paymentJson, PaymentResponse::class.java)
                        }
                    }
                }
                paymentResponse
            } ?: throw GarvelinError.ResponseNotFound

            return GarvelinResponseUtils.extractPaymentRrn(response)
        } finally {
            serialDevice.reset()
        }
    }

    /**
     * Sends a refund task carrying the converted amount and the RRN of the earlier purchase. It
     * returns the RRN that extractRefundRrn takes from the terminal's reply.
     */
    override suspend fun refund(amount: BigDecimal, rrn: String, cashlessPaymentId: String): String {
        val serialDevice = createSerialDevice(cashlessPaymentId)
        try {
            drainDevice(serialDevice)

            val jsonData = gson.toJson(
                RefundBody(
                    task = TaskType.REFUND,
                    data = RefundData(
                        amount = GarvelinResponseUtils.toTiynString(amount),
                        rrn = rrn
                    )
                )
            )
            val payload = JsonFrameEncoder.encode(jsonData)
            writeBytes(serialDevice, payload)

            val timeoutMillis = TimeUnit.MINUTES.toMillis(5L)
            val response = withTimeout(timeoutMillis) {
                var refundResponse: RefundResponse? = null
                while (refundResponse == null) {
                    ensureActive()
                    val chunk = readChunk(serialDevice)
                    if (!chunk.isNullOrEmpty()) {
                        // The JSON reply sits between the first '{' and the last '}'.
                        val start = chunk.indexOfFirst { it == '{' }
                        val end = chunk.indexOfLast { it == '}' }
                        if (start != -1 && end != -1) {
                            val refundJson = chunk.substring(start, end + 1)
                            // The read-and-parse loop is the same as in payment, so the same chunk
                            // and timeout rules apply here.
                            refundResponse = gson.fromJson(refundJson, RefundResponse::class.java)
                        }
                    }
                }
                refundResponse
            } ?: throw GarvelinError.ResponseNotFound

            return GarvelinResponseUtils.extractRefundRrn(response)
        } finally {
            serialDevice.reset()
        }
    }

    companion object
}
