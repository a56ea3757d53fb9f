// Stand-in for shop scales on USB: a serial (CDC data class) device at /dev/bus/usb/001/[number] with one
// bulk IN endpoint (UsbHost). Like the scales the app reads, it answers each read, a few times a second,
// with an 8-byte frame: 55 AA, the weight in grams as 16-bit little endian, then four status bytes (zero:
// stable). With nothing on it, it reads 0.
package stubs.devices

import java.math.BigDecimal

class ScalesStandIn(val name: String = "Shop scales", number: Int = 3, serial: String = "SC-$number") {

    /** The weight on the scales in kilograms (up to 65.535). */
    @Volatile
    var weight: BigDecimal = BigDecimal.ZERO

    val device = UsbHost.device(
        number, vendorId = 0x1a86, productId = 0x7523, productName = name, serial = serial,
        interfaceClass = CDC_DATA_CLASS, UsbHost.bulkEndpoint(0x81) to BulkEndpoint(::answer),
    )

    fun attach() = UsbHost.attach(device)

    private fun answer(buffer: ByteArray, offset: Int, length: Int): Int {
        Thread.sleep(READ_INTERVAL_MS)
        val grams = weight.movePointRight(3).toInt()
        val frame = byteArrayOf(0x55, 0xAA.toByte(), grams.toByte(), (grams shr 8).toByte(), 0, 0, 0, 0)
        val size = minOf(frame.size, length)
        frame.copyInto(buffer, offset, 0, size)
        return size
    }

    private companion object {
        const val CDC_DATA_CLASS = 0x0A
        const val READ_INTERVAL_MS = 100L
    }
}
