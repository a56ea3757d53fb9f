/*
 * One return row, together with the acceptance detail whose id equals its acceptanceId, or null
 * when none matches.
 */
package app.returnsupplier

import acceptancedetail.db.AcceptanceDetailEntity as AcceptanceDetail
import androidx.room.Embedded
import androidx.room.Relation

data class ReturnSupplierDetailEntity(
    @Embedded val returnSupplierEntity: ReturnSupplierEntity,
    @Relation(
        parentColumn = "acceptanceId",
        entityColumn = "id"
    )
    val acceptanceDetailEntity: AcceptanceDetail?
)
