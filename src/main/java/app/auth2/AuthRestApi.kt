/*
 * Calls the remote auth service to log in, refresh tokens and log out. It turns the wrapped
 * responses into a UserSession or into thrown errors. Login and refresh both pass through
 * parseLoginResponse and then LoginResponseMapper, while logout only checks whether an error came
 * back.
 */
package app.auth2

import app.data.CashboxErrorCode
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.auth.data.api.AuthService
import kz.soldanor.trinity.auth.data.model.LoginRequest
import kz.soldanor.trinity.auth.data.model.LoginResponse
import kz.soldanor.trinity.auth.data.model.RefreshAccessTokenRequest
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.common.model.DataResponse
import kz.soldanor.trinity.common.model.UnknownError
import app.session2.UserSession
import auth.mapper.LoginResponseMapper
import auth.usecase.AuthRepository
import logout.LogoutRequest

class AuthRestApi(
    private val service: AuthService
) : AuthRepository {

    private fun parseLoginResponse(response: DataResponse<LoginResponse>): LoginResponse {
        // An error response wins even when data is also present. Only the authentication-failed
        // and validation codes get typed errors, and a missing text becomes an empty message.
        response.errorResponse?.let { errorResponse ->
            val error: BaseError =
                when (errorResponse.code) {
                    CashboxErrorCode.AUTHENTICATION_FAILED.code -> AuthError.AuthenticationFailed(errorResponse.text ?: "")
                    CashboxErrorCode.VALIDATION_ERROR.code -> AuthError.ValidationError(errorResponse.text ?: "")
                    else -> UnknownError()
                }
            throw error
        }

        // A response with no error and no data also counts as an unknown failure.
        return response.data ?: throw UnknownError()
    }

    override suspend fun login(login: String, password: String): UserSession =
        parseLoginResponse(
            response = service.authenticate(
                LoginRequest(
                    login,
                    password,
                )
            )
        ).let(LoginResponseMapper::map)

    override suspend fun refreshAccessToken(
        refreshToken: String,
        deviceId: String,
        cashboxUniqueNumber: String
    ): UserSession =
        parseLoginResponse(
            response = service.refreshAccessToken(
                deviceId,
                cashboxUniqueNumber,
                RefreshAccessTokenRequest(refreshToken)
            )
        ).let(LoginResponseMapper::map)

    override suspend fun logout(jwt: String) {
        // Any error response becomes UnknownError, whatever its code, and a successful body is
        // ignored.
        service.logout(LogoutRequest(jwt)).takeIf { it.errorResponse != null }?.let { throw UnknownError() }
    }
}
