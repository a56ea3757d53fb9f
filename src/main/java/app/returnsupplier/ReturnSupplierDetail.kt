package app.returnsupplier

import alvelia.db.AlveLiaEntity as AlveLia
import androidx.room.Embedded
import androidx.room.Relation

/**
 * Loads the AlveLia whose id equals acceptanceId. It is null when there is no such row.
 */
data class ReturnSupplierDetailEntity(
    @Embedded val returnSupplierEntity: ReturnSupplierEntity,
    @Relation(
        parentColumn = "acceptanceId",
        entityColumn = "id"
    )
    val alveLiaEntity: AlveLia?
)
