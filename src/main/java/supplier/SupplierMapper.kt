/*
 * Converts suppliers between the stored entity and the domain model, field by field, in both
 * directions.
 */
package supplier

import app.supplier.SupplierEntity
import kz.soldanor.trinity.supplier.model.Supplier

object SupplierMapper {

    fun toSuppliers(entities: List<SupplierEntity>) = entities.map { toSupplier(it) }

    fun toSupplier(entity: SupplierEntity): Supplier {
        return with(entity) {
            Supplier(id, externalId, name, nameKk, nameEn, bin, address, isOwner, kbe, changedDate, status)
        }
    }

    fun toEntity(supplier: Supplier): SupplierEntity {
        return with(supplier) {
            // Fields are passed by position, and this constructor's order differs from the
            // model's, so each call must follow its own constructor's order.
            SupplierEntity(id, name, nameKk, nameEn, bin, address, kbe, isOwner, externalId, changedDate, status)
        }
    }
}
