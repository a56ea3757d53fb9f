/*
 * Room result that pairs an embedded catalog product row with the draft item whose
 * catalogProductId matches that product's id.
 */
package app.saledraftitem

import androidx.room.Embedded
import androidx.room.Relation
import catalog2.CatalogProductRow

class SaleDraftItemRecord {

    @Embedded
    var storedEntity: CatalogProductRow? = null

    @Relation(parentColumn = "id", entityColumn = "catalogProductId")
    lateinit var saleDraftItemEntity: SaleDraftItemEntity

}
