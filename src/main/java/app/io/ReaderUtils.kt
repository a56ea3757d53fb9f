/*
 * Copies a Reader's characters to a Writer in buffered chunks, and reads a whole Reader into a
 * String through that copy.
 */
package app.io

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

public fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var bytesCopied: Long = 0
    val buffer = CharArray(bufferSize)
    // read returns -1 at end of input. Despite the names, the counts here are characters.
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)

        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}

fun Reader.readText(): String {
    val out = StringWriter()
    val bufferSize = DEFAULT_BUFFER_SIZE
    copyTo(out, bufferSize)

    return out.toString()
}
