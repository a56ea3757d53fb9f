// Stand-in for the shop's backend: the JSON it reads and writes, with the field names of the app's
// Retrofit models (kz.soldanor.trinity.*.data.model / data.api, @SerializedName). Enum-typed fields
// of the app (permissions, roles, warehouse type) travel as their code strings, as Gson writes them.
package stubs.backend

/** Every reply: {"data": ...} on success, {"error": {"code", "text"}} on failure. */
internal class DataResponse(val data: Any? = null, val error: ErrorResponse? = null)

internal class ErrorResponse(val code: Int, val text: String)

// --- requests (all fields nullable: a missing field is refused as a validation error) ---

internal class LoginRequest(val login: String? = null, val password: String? = null)

internal class RefreshAccessTokenRequest(val refreshToken: String? = null)

internal class LogoutRequest(val jwt: String? = null)

internal class DemoLoginRequest(val phoneNumber: String? = null, val name: String? = null)

internal class DemoValidateCodeRequest(
    val phoneNumber: String? = null,
    val name: String? = null,
    val code: String? = null,
)

internal class ForgotPasswordRequest(val email: String? = null)

internal class GenerateBindingRequest(
    val serialNumber: String? = null,
    val description: String? = null,
    val outletIN: String? = null,
    val warehouseId: String? = null,
    val cashboxId: String? = null,
)

internal class BindDeviceRequest(val serialNumber: String? = null, val code: String? = null)

internal class UnbindDeviceRequest(
    val deviceSerialNumber: String? = null,
    val bindCode: String? = null,
    val outletIdentificationNumber: String? = null,
)

internal class GetTokenRequest(val pelneLinType: Int? = null)

// --- responses ---

internal class LoginResponse(
    val refreshToken: String,
    val accessTokenExpiration: String,
    val permissions: List<String>,
    val jwt: String,
    val outlets: List<String>,
    val cashboxes: List<String>,
    val roles: List<String>,
)

internal class DemoAuthResponse(
    val refreshToken: String,
    val accessTokenExpiration: String,
    val permissions: List<String>,
    val jwt: String,
)

internal class UserResponse(val login: String, val organization: OrganizationResponse, val fullName: String)

internal class OrganizationResponse(val id: Long, val name: String, val xin: String)

internal class OutletResponse(
    val id: Long,
    val name: String,
    val locality: String,
    val street: String,
    val buildingNumber: String,
    val roomNumber: String,
    val identificationNumber: String,
    val status: Int,
    val cashboxes: List<CashboxResponse>,
    val warehouses: List<WarehouseResponse>,
)

internal class CashboxResponse(val id: Long, val name: String, val status: Int, val uniqueNumber: String)

internal class WarehouseResponse(val id: Long, val name: String, val type: String, val externalId: String)

internal class ActiveOutletResponse(val code: String, val name: String)

internal class PriceListResponse(val name: String, val externalId: String)

internal class TokenResponse(val token: String)

internal fun BackendData.Organization.toResponse() = OrganizationResponse(id, name, xin)

internal fun BackendData.Outlet.toResponse() = OutletResponse(
    id = id,
    name = name,
    locality = locality,
    street = street,
    buildingNumber = buildingNumber,
    roomNumber = roomNumber,
    identificationNumber = identificationNumber,
    status = status,
    cashboxes = cashboxes.map { it.toResponse() },
    warehouses = warehouses.map { WarehouseResponse(it.id, it.name, it.type.toString(), it.externalId) },
)

internal fun BackendData.Cashbox.toResponse() = CashboxResponse(id, name, status, uniqueNumber)
