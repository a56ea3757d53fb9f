/*
 * Room table of product groups with names in three languages, an owning outletId and a sorting
 * order.
 */
package catalog.product

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The primary key lives in the "entityId" column, which the group-with-products relation uses as
 * its parent column.
 */
@Entity
data class GroupProductEntity(

    @PrimaryKey
    @ColumnInfo(name = "entityId")
    val id: String,

    @ColumnInfo(name = "nameRu")
    val nameRu: String,

    @ColumnInfo(name = "nameKz")
    val nameKz: String,

    @ColumnInfo(name = "nameEn")
    val nameEn: String,

    @ColumnInfo(name = "outletId")
    val outletId: String,

    @ColumnInfo(name = "sorting")
    val sorting: Int,
) {
    companion object {}
}
