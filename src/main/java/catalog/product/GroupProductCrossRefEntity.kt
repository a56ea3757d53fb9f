/*
 * Room link table tying product groups to catalog products, with a creation timestamp per link.
 */
package catalog.product

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key lets a product join a group only once; createdTime defaults to the moment the
 * object is built.
 */
@Entity(primaryKeys = ["groupProductId", "catalogProductId"])
data class GroupProductCrossRefEntity(

    @ColumnInfo(name = "groupProductId")
    val groupProductId: String,

    @ColumnInfo(name = "catalogProductId")
    val catalogProductId: String,

    @ColumnInfo(name = "createdTime")
    val createdTime: Long = System.currentTimeMillis(),

    ) {
    companion object {}
}
