/*
 * Two-way mapping of the acceptance type between the protobuf enum and the domain enum.
 */
package app.sync.mapper

import acceptance.AcceptanceType
import synchronization.Synchronization

internal object AcceptanceTypeMapper {
    /**
     * Any protobuf value other than Consignment and Normal yields null.
     */
    fun toDomain(type: Synchronization.AcceptanceType) = when (type) {
        Synchronization.AcceptanceType.Consignment -> AcceptanceType.CONSIGNMENT
        Synchronization.AcceptanceType.Normal -> AcceptanceType.NORMAL
        else -> null
    }

    /**
     * Being an exhaustive when expression, a new domain value breaks compilation until it is
     * mapped here.
     */
    fun toProto(type: AcceptanceType) = when (type) {
        AcceptanceType.NORMAL -> Synchronization.AcceptanceType.Normal
        AcceptanceType.CONSIGNMENT -> Synchronization.AcceptanceType.Consignment
    }
}
