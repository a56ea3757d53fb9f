/*
 * Converts payment status in both directions between the synchronization protobuf enum and the
 * domain PaymentStatus.
 */
package app.sync.mapper

import acceptance.PaymentStatus
import synchronization.Synchronization

internal object AcceptancePaymentStatusMapper {
    /**
     * Returns null for any protobuf value other than the three listed, such as UNRECOGNIZED, so
     * callers must handle a missing status.
     */
    fun toDomain(status: Synchronization.SolneLorStatus) = when (status) {
        Synchronization.SolneLorStatus.NotPaid -> PaymentStatus.NOT_PAID
        Synchronization.SolneLorStatus.PartiallyPaid -> PaymentStatus.PARTIALLY_PAID
        Synchronization.SolneLorStatus.Paid -> PaymentStatus.PAID
        else -> null
    }

    fun toProto(status: PaymentStatus) = when (status) {
        PaymentStatus.NOT_PAID -> Synchronization.SolneLorStatus.NotPaid
        PaymentStatus.PARTIALLY_PAID -> Synchronization.SolneLorStatus.PartiallyPaid
        PaymentStatus.PAID -> Synchronization.SolneLorStatus.Paid
        PaymentStatus.UNRECOGNIZED -> Synchronization.SolneLorStatus.UNRECOGNIZED
    }
}
