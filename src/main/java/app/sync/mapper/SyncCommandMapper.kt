/*
 * Converts sync commands between protobuf and the domain ChangeType, pairing Create, Update and
 * Delete with INSERT, UPDATE and DELETE.
 */
package app.sync.mapper

import app.sync2.ChangeType
import synchronization.Synchronization

internal object SyncCommandMapper {
    /**
     * Unknown commands give null rather than a default, leaving it to callers to decide what to
     * skip.
     */
    fun toDomain(syncCommand: Synchronization.SyncCommand) = when (syncCommand) {
        Synchronization.SyncCommand.Create -> ChangeType.INSERT
        Synchronization.SyncCommand.Update -> ChangeType.UPDATE
        Synchronization.SyncCommand.Delete -> ChangeType.DELETE
        else -> null
    }

    /**
     * Exhaustive: each of the three ChangeType values has exactly one protobuf command.
     */
    fun toProto(synchronizationType: ChangeType) = when (synchronizationType) {
        ChangeType.INSERT -> Synchronization.SyncCommand.Create
        ChangeType.UPDATE -> Synchronization.SyncCommand.Update
        ChangeType.DELETE -> Synchronization.SyncCommand.Delete
    }
}
