package acceptance.gateway

/**
 * Permission checks of the acceptance screens (implemented by AcceptancePermissionGatewayImpl).
 */
interface AcceptancePermissionGateway {

    fun canAccessWarehouse(): Boolean

    fun canManageWarehouse(): Boolean

    fun isEnabled(): Boolean
}
