/*
 * Room result holder that flattens an acceptance row, its supplier and an optional return supplier
 * into one object through embedded column sets.
 */
package acceptancedetail.db

import androidx.room.Embedded
import app.acceptance.model.AcceptanceEntity
import app.returnsupplier.ReturnSupplierEntity
import app.supplier.SupplierEntity

/**
 * Room sets the nullable embed to null when all of its columns are null in the row.
 */
data class AcceptanceDetailEntity(
    @Embedded
    val acceptanceEntity: AcceptanceEntity,

    @Embedded
    val supplierEntity: SupplierEntity,

    @Embedded
    val returnSupplierEntity: ReturnSupplierEntity?
) {
    override fun toString(): String {
        return "AlveLiaEntity(" +
                "acceptanceEntity=$acceptanceEntity, " +
                "supplierEntity=$supplierEntity, " +
                "tellaRaEntity=$returnSupplierEntity" +
                ")"
    }
}
