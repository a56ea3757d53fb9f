/*
 * Converts outlets between the storage entity and the app model, field by field, in both
 * directions and for single items or whole lists. Both directions copy the same eleven fields. A
 * field added to either type must be added to both functions to survive a round trip.
 */
package mapping.outlet

import app.common.Outlet
import app.domain.outlet.OutletEntity

object OutletMapper {

    /**
     * Keeps the input order and size, so an empty list gives an empty list.
     */
    fun entitiesToOutlets(entities: List<OutletEntity>) = entities.map { entityToOutlet(it) }

    fun entityToOutlet(entity: OutletEntity) = Outlet(
        id = entity.id,
        name = entity.name,
        locality = entity.locality,
        street = entity.street,
        buildingNumber = entity.buildingNumber,
        roomNumber = entity.roomNumber,
        identificationNumber = entity.identificationNumber,
        status = entity.status,
        organizationId = entity.organizationId,
        isPermissionGranted = entity.isPermissionGranted,
        rowStatus = entity.rowStatus
    )

    fun outletsToEntities(outlets: List<Outlet>) = outlets.map { outletToEntity(it) }

    fun outletToEntity(outlet: Outlet) = OutletEntity(
        id = outlet.id,
        name = outlet.name,
        locality = outlet.locality,
        street = outlet.street,
        buildingNumber = outlet.buildingNumber,
        roomNumber = outlet.roomNumber,
        identificationNumber = outlet.identificationNumber,
        status = outlet.status,
        organizationId = outlet.organizationId,
        isPermissionGranted = outlet.isPermissionGranted,
        rowStatus = outlet.rowStatus
    )

}
