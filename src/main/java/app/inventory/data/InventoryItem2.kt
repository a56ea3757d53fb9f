/*
 * Room result type that embeds an inventory row and attaches a PostingEntity matched on
 * warehouseId and ProductDetails matched on inventoryId.
 */
package app.inventory.data

import androidx.room.Embedded
import androidx.room.Relation
import writeoffentity.ProductDetails
import app.posting2.PostingEntity

class InventoryItem2 {
    @Embedded
    lateinit var inventoryEntity: InventoryEntity

    @Relation(parentColumn = "warehouseId", entityColumn = "id")
    var warehouse: PostingEntity? = null

    @Relation(parentColumn = "id", entityColumn = "inventoryId")
    var details: ProductDetails? = null
}
