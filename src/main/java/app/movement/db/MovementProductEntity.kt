package app.movement.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.math.BigDecimal

/**
 * Row of the movement_product table: one product line of a stock movement. The count is stored
 * as an INTEGER through the BigDecimal type converter.
 */
@Entity(
    tableName = "movement_product",
    indices = [Index("catalogProductId"), Index("movementId")]
)
data class MovementProductEntity(
    @PrimaryKey @ColumnInfo(name = "id") val entityId: String,
    val externalId: String,
    val catalogProductId: String,
    val count: BigDecimal,
    val movementId: String
)
