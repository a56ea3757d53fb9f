/*
 * One queued record of a change to send, generic over any payload that has an external id; as a
 * data class, its equality covers all eight properties.
 */
package app.sync2

import app.data.HasExternalId
import java.util.Date

/**
 * а это единичная запись в очереди отправки
 */
data class SynchronizationRecord<T : HasExternalId>(
    val id: String,
    val outletIdentificationNumber: String,
    val type: ChangeType,
    val changeDate: Date,
    val data: T,
    val status: SynchronizationStatus,
    val deviceNumber: String,
    val userLogin: String
) {
    /**
     * Replaces the generated toString but lists the same eight properties.
     */
    override fun toString(): String {
        return "Synchronization(id=" + id +
                ", outletIdentificationNumber=" + outletIdentificationNumber +
                ", type=" + type +
                ", changeDate=" + changeDate +
                ", data=" + data +
                ", status=" + status +
                ", deviceNumber=" + deviceNumber +
                ", userLogin=" + userLogin +
                ")"
    }
}
