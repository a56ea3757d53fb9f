package app.movement.db

import androidx.room.Embedded
import androidx.room.Relation
import catalog2.CatalogProductRow

/**
 * A movement product line with its catalog product, matched by catalogProductId. The product is
 * null when no catalog row has that id.
 */
class MovementProductRelation {
    @Embedded
    lateinit var movementProductEntity: MovementProductEntity

    @Relation(parentColumn = "catalogProductId", entityColumn = "id")
    var product: CatalogProductRow? = null
}
