package norlanex

/**
 * Permission checks for return products to suppliers (TellaRa).
 */
interface TellaRaProductPermissionGateway {

    fun isWarehouseAllowed(): Boolean

    fun isEnabled(): Boolean
}
