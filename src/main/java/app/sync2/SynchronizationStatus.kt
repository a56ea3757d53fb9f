/*
 * Send status of a queued record; fromValue maps unknown integer codes to UNDEFINED instead of
 * throwing.
 */
package app.sync2

enum class SynchronizationStatus(val serializedValue: Int) {
    UNDEFINED(0),
    NEW(1),
    SEND(2),
    ERROR(3);

    companion object {
        fun fromValue(value: Int): SynchronizationStatus {
            return values().firstOrNull { it.serializedValue == value } ?: UNDEFINED
        }
    }
}
