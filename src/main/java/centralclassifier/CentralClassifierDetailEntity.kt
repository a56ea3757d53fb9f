/*
 * Row of the paged detail query. The classifier's columns are embedded, and productCount and
 * childSumProductCount come from the query's column aliases. Room loads the direct child
 * classifiers through @Relation, matching their parentExternalId to this externalId.
 */
package centralclassifier

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

@Keep
data class CentralClassifierDetailEntity(
    @Embedded
    val centralClassifierEntity: CentralClassifierEntity,
    val productCount: Int,
    val childSumProductCount: Int,
    @Relation(
        entity = CentralClassifierEntity::class,
        entityColumn = CentralClassifierEntity.COLUMN_PARENT_ID,
        parentColumn = CentralClassifierEntity.COLUMN_EXTERNAL_ID,
        projection = [CentralClassifierEntity.COLUMN_NAME]
    )
    val childCentralClassifiers: List<CentralClassifierWithProductCountView>,
) {

    companion object
}
