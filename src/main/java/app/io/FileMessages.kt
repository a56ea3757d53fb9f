/*
 * Builds a file message from the file, then an optional target and reason, so a.txt, b.txt and
 * busy give "a.txt -> b.txt: busy".
 */
package app.io

import java.io.File

fun describe(file: File, other: File?, reason: String?): String =
    buildMessage(file, other, reason)

private fun buildMessage(file: File, other: File?, reason: String?): String = buildString {
    append(file)

    if (other != null) {
        append(" -> $other")
    }

    if (reason != null) {
        append(": $reason")
    }
}
