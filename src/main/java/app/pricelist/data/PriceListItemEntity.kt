/*
 * Defines the Room table price_list_item_entity. Each row holds a sale amount and purchase price
 * for a catalog product in a price list, with local and external ids for both. The single-column
 * indexes cover the DAO's lookups by id and status. The composite priceListId and catalogProductId
 * index serves the product-in-list query.
 */
package app.pricelist.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.common.RowStatus
import java.math.BigDecimal
import java.util.Date

@Entity(
    tableName = "price_list_item_entity",
    indices = [
        Index("catalogProductId"),
        Index("catalogProductExternalId"),
        Index("priceListId"),
        Index("priceListExternalId"),
        Index("externalId"),
        Index("status"),
        Index("isFavorites"),
        Index(value = ["priceListId", "catalogProductId"]),
    ]
)
data class PriceListItemEntity(
    @PrimaryKey @ColumnInfo(collate = ColumnInfo.BINARY, typeAffinity = ColumnInfo.TEXT) val id: String,
    val amount: BigDecimal,
    val catalogProductId: String,
    val catalogProductExternalId: String,
    val externalId: String,
    val priceListId: String,
    val priceListExternalId: String,
    val isFavorites: Boolean,
    val changedDate: Date,
    val status: RowStatus,
    val purchasePrice: BigDecimal,
) {

    companion object
}
