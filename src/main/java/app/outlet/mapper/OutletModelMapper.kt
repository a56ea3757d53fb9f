/*
 * Turns stored outlet entities and network outlet responses into the app's outlet models.
 * mapEntity pairs the converted outlet with a bind device built from its stock record, if one
 * exists. mapOutletResponses decides for each response whether permission is granted, then hands
 * it to mapOutletResponse. That method fills absent text fields with empty strings and absent
 * cashbox or warehouse lists with empty lists. Nested cashboxes and warehouses are linked to the
 * outlet through the response id as a string.
 */
package app.outlet.mapper

import app.common.Outlet
import app.common.OutletStatus
import kz.soldanor.trinity.outletdetails.data.api.OutletResponse
import app.outlet.dao.OutletWithStock
import bindmapper.BindDeviceMapper
import cashbox.CashboxMapper
import mapping.outlet.OutletMapper
import outlet.model.OutletDetails
import outlet.model.OutletInfo
import warehouse.WarehouseMapper

object OutletModelMapper {
    fun mapEntity(
        entity: OutletWithStock
    ): OutletDetails {
        val outlet = OutletMapper.entityToOutlet(entity.outlet)
        // bindDevice stays null when the entity has no stock, so OutletDetails can exist without a
        // bound device.
        val bindDevice = entity.stock?.let { BindDeviceMapper.toBindDevice(it) }

        return OutletDetails(
            outlet = outlet,
            bindDevice = bindDevice
        )
    }

    fun mapEntities(entities: List<OutletWithStock>): List<OutletDetails> {
        // Keeps input order and size, one OutletDetails per entity; an empty list gives an empty
        // list.
        return entities.map { mapEntity(it) }
    }

    fun mapOutletResponse(
        organizationId: String,
        isPermissionGranted: Boolean,
        response: OutletResponse
    ): OutletInfo {
        // Null text fields become empty strings, so Outlet never receives null for them, and the
        // numeric-or-other id is stringified.
        val outlet = Outlet(
            id = response.id.toString(),

            name = response.name ?: "",
            locality = response.locality ?: "",
            street = response.street ?: "",
            buildingNumber = response.buildingNumber ?: "",
            roomNumber = response.roomNumber ?: "",
            identificationNumber = response.identificationNumber ?: "",

            status = OutletStatus.fromSerializedValue(response.status),
            organizationId = organizationId,
            isPermissionGranted = isPermissionGranted
        )

        return OutletInfo(
            outlet = outlet,
            cashbox = response.cashboxes?.run {
                // Each cashbox gets the outlet id string as its owner; a null cashboxes list
                // yields emptyList instead of null.
                CashboxMapper.responsesToCashboxes(response.id.toString(), this)
            } ?: emptyList(),
            warehouses = response.warehouses?.run {
                WarehouseMapper.fromResponses(response.id.toString(), this)
            } ?: emptyList(),
        )
    }

    fun mapOutletResponses(
        organizationId: String,
        permissionGrantedNumbers: List<String>,
        responses: List<OutletResponse>
    ): List<OutletInfo> {
        return responses.map {
            // `== true` turns a null identificationNumber into false. For example, number "123"
            // with the list ["123"] gives true, and a missing number gives false.
            val isPermissionGranted =
                it.identificationNumber?.let {
                    permissionGrantedNumbers.contains(it)
                } == true
            mapOutletResponse(organizationId, isPermissionGranted, it)
        }
    }
}
