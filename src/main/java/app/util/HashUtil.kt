/*
 * Hashes input with MD5 or SHA-256 and returns lowercase hexadecimal text.
 */
package app.util

import java.math.BigInteger
import java.security.MessageDigest

object HashUtil {

    private fun toHex(bytes: ByteArray): String {
        val sb = StringBuffer()
        for (b in bytes) {
            // Masking with 0xff maps negative bytes to 0–255. A single digit gets a leading zero,
            // so each byte yields two characters.
            val hex = Integer.toHexString(b.toInt() and 0xff)
            if (hex.length == 1) {
                sb.append('0')
            }
            sb.append(hex)
        }
        return sb.toString()
    }

    fun md5(value: ByteArray) = MessageDigest.getInstance("MD5").digest(value).let {
        // BigInteger drops leading zero bytes, so padStart restores the 32 hex digits of a 128-bit
        // digest.
        BigInteger(1, it).toString(16).padStart(32, '0')
    }

    fun sha256(value: String): String {
        return toHex(
            MessageDigest.getInstance("SHA-256").digest(value.toByteArray())
        )
    }

}
