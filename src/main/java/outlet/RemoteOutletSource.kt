/*
 * Fetches outlets from OutletDetailsService and passes the raw response data to OutletModelMapper,
 * together with the organization id and permission numbers, to build OutletInfo values.
 */
package outlet

import app.outlet.mapper.OutletModelMapper
import kz.soldanor.trinity.outletdetails.data.api.OutletDetailsService
import outlet.model.OutletInfo
import outlet.sync.PermissionOutletFetcher

/**
 * Фетчер торговых точек через API.
 */
class RemoteOutletSource(
    private val service: OutletDetailsService
) : PermissionOutletFetcher {

    override suspend fun fetchOutletsByPermission(
        organizationId: String,
        permissionGrantedNumbers: List<String>
    ): List<OutletInfo> {
        val response = service.getOutlets()
        // A null data field becomes an empty list, so the mapper never receives null.
        val dtos = response.data ?: emptyList()
        return OutletModelMapper.mapOutletResponses(
            organizationId,
            permissionGrantedNumbers,
            dtos
        )
    }
}
