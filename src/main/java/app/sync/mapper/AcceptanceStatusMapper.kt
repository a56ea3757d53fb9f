/*
 * Maps acceptance status between the protobuf enum and the domain AcceptanceStatus.
 */
package app.sync.mapper

import acceptance.AcceptanceStatus
import synchronization.Synchronization

internal object AcceptanceStatusMapper {
    /**
     * Only Draft and Saved are known, and any other value gives null.
     */
    fun toDomain(status: Synchronization.AcceptanceStatus) = when (status) {
        Synchronization.AcceptanceStatus.Draft -> AcceptanceStatus.NA_RASSHITII
        Synchronization.AcceptanceStatus.Saved -> AcceptanceStatus.RASSHITA
        else -> null
    }

    fun toProto(status: AcceptanceStatus) = when (status) {
        // NOT_END_RASSHITIE and NA_RASSHITII both become Draft, so NOT_END_RASSHITIE does not
        // survive a round trip: it comes back as NA_RASSHITII.
        AcceptanceStatus.NOT_END_RASSHITIE -> Synchronization.AcceptanceStatus.Draft
        AcceptanceStatus.NA_RASSHITII -> Synchronization.AcceptanceStatus.Draft
        AcceptanceStatus.RASSHITA -> Synchronization.AcceptanceStatus.Saved
    }
}
