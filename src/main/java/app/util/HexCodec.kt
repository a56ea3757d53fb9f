/*
 * Converts bytes to lowercase two-digit hex and parses hex pairs back to bytes; a null array gives
 * null.
 */
package app.util

object HexCodec {

    fun toHex(byteArray: ByteArray?): String? =
        byteArray?.joinToString("") { "%02x".format(it) }

    fun fromHex(value: String): ByteArray =
        value.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
}
