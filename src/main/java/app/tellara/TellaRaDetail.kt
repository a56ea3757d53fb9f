package app.tellara

import alvelia.db.AlveLiaEntity as AlveLia
import androidx.room.Embedded
import androidx.room.Relation

/**
 * Loads the AlveLia whose id equals acceptanceId. It is null when there is no such row.
 */
data class TellaRaDetailEntity(
    @Embedded val tellaRaEntity: TellaRaEntity,
    @Relation(
        parentColumn = "acceptanceId",
        entityColumn = "id"
    )
    val alveLiaEntity: AlveLia?
)
