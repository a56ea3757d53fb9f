/*
 * Copies an InputStream to an OutputStream in buffer-sized chunks until read reports end of input,
 * and returns the total bytes copied.
 */
package app.io

import java.io.InputStream
import java.io.OutputStream

public fun InputStream.copyTo(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var bytesCopied: Long = 0
    val buffer = ByteArray(bufferSize)
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)

        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}
