package norlanex

/**
 * Permission checks for return products to suppliers (ReturnSupplier).
 */
interface ReturnSupplierProductPermissionGateway {

    fun isWarehouseAllowed(): Boolean

    fun isEnabled(): Boolean
}
