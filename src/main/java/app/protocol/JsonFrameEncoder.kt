/*
 * Wraps UTF-8 JSON in a fixed-header frame ending with a checksum.
 */
package app.protocol

import app.util.HexCodec

object JsonFrameEncoder {

    private fun header(): ByteArray =HexCodec.fromHex("020103E8000100")

    private fun length(data: ByteArray): ByteArray {
        // toByte keeps the low eight bits, so a 300-byte payload records 44.
        return byteArrayOf(data.size.toByte())
    }
    private fun calculateXOR(data: ByteArray): Byte {

        // The checksum XORs header, length and payload, but not the end byte.
        val block = header() + length(data) + data

        return block.reduce { acc, byte ->
            (acc.toInt() xor byte.toInt()).toByte()
        }
    }

    // Frame layout: header, payload length, payload, XOR checksum, end byte 0x03
    fun encode(json: String): ByteArray {
        val data = json.toByteArray(Charsets.UTF_8)
        return header() + length(data) + data + byteArrayOf(calculateXOR(data), 0x03.toByte())
    }
}
