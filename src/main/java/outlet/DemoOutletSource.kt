/*
 * Builds the outlet data for one organization from constants alone, with no service or database
 * call. Every id, unique number, identification number and external id is derived from
 * organizationId; for "org1" the outlet id is "outletId_org1" and the cashbox ids are
 * "cashboxId_org1_second" and "cashboxId_org1". Cashboxes and warehouses point back to the outlet
 * through outlet.id. The permissionGrantedNumbers argument is never read.
 */
package outlet

import app.common.Cashbox
import app.common.CashboxStatus
import app.common.Outlet
import app.common.OutletStatus
import app.warehouse.Warehouse
import kz.soldanor.trinity.entity.CashboxType
import kz.soldanor.trinity.warehouse.domain.model.WarehouseType
import outlet.model.OutletInfo
import outlet.sync.PermissionOutletFetcher
import java.util.Date

/**
 * Демо-фетчер торговых точек.
 * Возвращает тестовую точку с 2 кассами и 2 складами.
 */
class DemoOutletSource : PermissionOutletFetcher {

    /**
     * Each call creates new objects, so the results of two calls are equal in content but not the
     * same instances, apart from the warehouse dates.
     */
    override suspend fun fetchOutletsByPermission(
        organizationId: String,
        permissionGrantedNumbers: List<String>
    ): List<OutletInfo> {
        // isPermissionGranted is set to true whatever permissionGrantedNumbers contains.
        val outlet = Outlet(
            id = "outletId_$organizationId",
            name = "Торговая точка №1 (Демо)",
            locality = "г.Нур-Султан",
            street = "ул.Кабанбай батыра",
            buildingNumber = "847",
            roomNumber = "1054",
            identificationNumber = "identificationNumber_$organizationId",
            status = OutletStatus.ACTIVE,
            organizationId = organizationId,
            isPermissionGranted = true
        )

        // The second cashbox is listed first; the two ids differ only by the _second suffix.
        val cashboxes = listOf(
            Cashbox(
                id = "cashboxId_${organizationId}_second",
                name = "Основная касса №2 (Демо)",
                status = CashboxStatus.ACTIVE,
                uniqueNumber = "uniqueNumber_${organizationId}_second",
                outletId = outlet.id,
                type = CashboxType.SALE
            ),
            Cashbox(
                id = "cashboxId_$organizationId",
                name = "Основная касса №1 (Демо)",
                status = CashboxStatus.ACTIVE,
                uniqueNumber = "uniqueNumber_$organizationId",
                outletId = outlet.id,
                type = CashboxType.SALE
            )
        )

        // One MAIN and one ADDITIONAL warehouse; each changedDate is a fresh Date() taken while
        // this list is built, so it changes with every call.
        val warehouses = listOf(
            Warehouse(
                id = "warehouseId_${organizationId}_main",
                name = "Основной склад (Демо)",
                outletId = outlet.id,
                type = WarehouseType.MAIN,
                externalId = "externalId_${organizationId}_main",
                changedDate = Date()
            ),
            Warehouse(
                id = "warehouseId_${organizationId}_second",
                name = "Второй склад (Демо)",
                outletId = outlet.id,
                type = WarehouseType.ADDITIONAL,
                externalId = "externalId_${organizationId}_second",
                changedDate = Date()
            )
        )

        // Everything goes into a single OutletInfo, so the returned list always has exactly one
        // element.
        return listOf(
            OutletInfo(
                outlet = outlet,
                cashbox = cashboxes,
                warehouses = warehouses
            )
        )
    }
}
