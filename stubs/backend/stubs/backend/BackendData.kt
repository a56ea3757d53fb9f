// Stand-in for the shop's backend (REST host the app reaches through Retrofit): the data it starts
// with. A test fills these classes and hands them to BackendStandIn.
package stubs.backend

import java.time.Duration

/**
 * What the backend knows at start: one organization with its users, and optionally the
 * organization demo registrations are put in.
 *
 * Codes are the app's wire codes: permissions 1..12 (PermissionType), roles 0..6 (RoleType),
 * outlet status 0..3 (OutletStatus, 3 = active), cashbox status 0..2 (CashboxStatus, 2 = active),
 * warehouse type 0..2 (WarehouseType, 1 = main).
 */
data class BackendData(
    val organization: Organization,
    val users: List<User>,
    /** Organization every demo registration belongs to; null: demo registration is refused. */
    val demoOrganization: Organization? = null,
    val demoPermissions: List<Int> = ALL_PERMISSIONS,
    /** How long an access token ("jwt") is accepted after it was issued. */
    val accessTokenLifetime: Duration = Duration.ofHours(1),
    /** The excise stamps in the state register the backend checks stamps against (Excises). */
    val exciseStamps: List<ExciseStamp> = emptyList(),
) {
    /**
     * A user logging in with e-mail and password.
     * [outlets]: identification numbers of the outlets the user works in; null means all.
     */
    data class User(
        val email: String,
        val password: String,
        val fullName: String = "",
        val permissions: List<Int> = ALL_PERMISSIONS,
        val outlets: List<String>? = null,
    )

    /**
     * [licensedOutlets] / [licensedCashboxes]: outlet identification numbers and cashbox unique
     * numbers under licence; null means all of the organization's.
     * [softPosTokens]: the token of the organization's SoftPOS merchant account, by the app's
     * SoftPOS type code (0 ALFA, 1 HALYK); a type not listed is refused.
     */
    data class Organization(
        val id: Long,
        val name: String,
        val xin: String,
        val roles: List<Int> = listOf(ROLE_CASHBOX_LICENSE),
        val outlets: List<Outlet> = emptyList(),
        val priceLists: List<PriceList> = emptyList(),
        val licensedOutlets: List<String>? = null,
        val licensedCashboxes: List<String>? = null,
        val softPosTokens: Map<Int, String> = emptyMap(),
    )

    data class Outlet(
        val id: Long,
        val name: String,
        val identificationNumber: String,
        val locality: String = "",
        val street: String = "",
        val buildingNumber: String = "",
        val roomNumber: String = "",
        val status: Int = OUTLET_ACTIVE,
        val cashboxes: List<Cashbox> = emptyList(),
        val warehouses: List<Warehouse> = emptyList(),
    )

    data class Cashbox(
        val id: Long,
        val name: String,
        val uniqueNumber: String,
        val status: Int = CASHBOX_ACTIVE,
    )

    data class Warehouse(
        val id: Long,
        val name: String,
        val externalId: String,
        val type: Int = WAREHOUSE_MAIN,
    )

    data class PriceList(
        val externalId: String,
        val name: String,
    )

    companion object {
        val ALL_PERMISSIONS: List<Int> = (1..12).toList()
        const val ROLE_CASHBOX_LICENSE = 4
        const val OUTLET_ACTIVE = 3
        const val CASHBOX_ACTIVE = 2
        const val WAREHOUSE_MAIN = 1
    }
}
