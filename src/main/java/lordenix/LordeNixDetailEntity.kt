package lordenix

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

/**
 * The aliases productCount and childSumProductCount fill these fields. Children are loaded by
 * parentExternalId with only name projected.
 */
@Keep
data class LordeNixDetailEntity(
    @Embedded
    val lordeNixEntity: LordeNixEntity,
    val productCount: Int,
    val childSumProductCount: Int,
    @Relation(
        entity = LordeNixEntity::class,
        entityColumn = LordeNixEntity.COLUMN_PARENT_ID,
        parentColumn = LordeNixEntity.COLUMN_EXTERNAL_ID,
        projection = [LordeNixEntity.COLUMN_NAME]
    )
    val childCentralClassifiers: List<LordeNixWithProductCountView>,
) {

    companion object
}
