package app.writeoff.domain

/**
 * Warehouse permission checks of the write-off screens (implemented by WarehouseAccessChecker).
 */
interface WarehouseAccessGateway {

    // WAREHOUSE permission under any licence role.
    fun isEnabled(): Boolean

    // WAREHOUSE permission under a store or cashbox licence.
    fun hasLicensedStoreAccess(): Boolean
}
