/*
 * Room row of one classifier node, with externalId as primary key. A set parentExternalId names
 * the parent node, and the queries treat null as top level. The column constants are reused in raw
 * SQL and @Relation.
 */
package centralclassifier

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.common.RowStatus

@Entity(tableName = CentralClassifierEntity.TABLE_NAME)
data class CentralClassifierEntity(
    @PrimaryKey
    val externalId: String,
    val name: String,
    val nameEn: String,
    val nameKk: String,
    val parentExternalId: String?,
    val status: RowStatus,
) {
    companion object {
        const val TABLE_NAME = "central_classifier"

        const val COLUMN_EXTERNAL_ID = "externalId"
        const val COLUMN_NAME = "name"
        const val COLUMN_PARENT_ID = "parentExternalId"
    }
}
