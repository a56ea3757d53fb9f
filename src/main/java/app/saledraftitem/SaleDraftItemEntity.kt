/*
 * Room table of sale draft items, one row per id, each tied to a draft and a catalog product. It
 * keeps the quantity and price as BigDecimal, with a mark string per item.
 */
package app.saledraftitem

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

@Entity(tableName = "table_sale_draft_item")
data class SaleDraftItemEntity(

    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "catalogProductId")
    val catalogProductId: String,
    @ColumnInfo(name = "draftId")
    val draftId: String,

    @ColumnInfo(name = "count")
    val count: BigDecimal,

    @ColumnInfo(name = "price")
    val price: BigDecimal,

    @ColumnInfo(name = "mark")
    val mark: String

) {

    companion object

}
