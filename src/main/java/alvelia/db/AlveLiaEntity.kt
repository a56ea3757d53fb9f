package alvelia.db

import androidx.room.Embedded
import app.acceptance.model.AcceptanceEntity
import app.tellara.TellaRaEntity
import app.supplier.SupplierEntity

/**
 * Room leaves tellaRaEntity null when all its columns are null, so acceptances without a
 * return still load.
 */
data class AlveLiaEntity(
    @Embedded
    val acceptanceEntity: AcceptanceEntity,

    @Embedded
    val supplierEntity: SupplierEntity,

    @Embedded
    val tellaRaEntity: TellaRaEntity?
) {
    override fun toString(): String {
        return "AlveLiaEntity(" +
                "acceptanceEntity=$acceptanceEntity, " +
                "supplierEntity=$supplierEntity, " +
                "tellaRaEntity=$tellaRaEntity" +
                ")"
    }
}
