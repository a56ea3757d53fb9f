/*
 * Sends demo login and code-verification requests over the network and turns each reply into a
 * UserSession. Both public calls follow the same path: check connectivity, build the request, call
 * DemoAuthService, unwrap the DataResponse into a DemoAuthResponse or an exception, then map that
 * into a session. No state is kept between calls.
 */
package demoauth.data

import app.data.CashboxErrorCode
import app.demoauth.domain.DemoAuthRemoteGateway
import app.session2.UserSession
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.common.model.DataResponse
import kz.soldanor.trinity.common.model.UnknownError
import kz.soldanor.trinity.demoAuth.DemoAuthError
import kz.soldanor.trinity.demoAuth.data.api.DemoAuthService
import kz.soldanor.trinity.demoAuth.data.model.DemoAuthResponse
import kz.soldanor.trinity.demoAuth.data.model.DemoLoginRequest
import kz.soldanor.trinity.demoAuth.data.model.DemoValidateCodeRequest
import network.NetworkStateMonitor

internal class DemoAuthRestApi(
    private val service: DemoAuthService,
    private val networkManager: NetworkStateMonitor,
) : DemoAuthRemoteGateway {
    override suspend fun requestLogin(
        name: String,
        phoneNumber: String,
    ): UserSession {
        // Runs before the request is built, so whatever checkConnection does when offline happens
        // before the service is ever called.
        networkManager.checkConnection()

        val request = DemoLoginRequest(phoneNumber = phoneNumber, name = name)
        val response = service.demoLogin(request).unwrapResponse()
        return demoAuthResponse(response)
    }

    override suspend fun verifyCode(
        name: String,
        phoneNumber: String,
        code: String,
    ): UserSession {
        networkManager.checkConnection()

        val request = DemoValidateCodeRequest(phoneNumber, name, code)
        val response = service.demoValidateCode(request).unwrapResponse()
        return demoAuthResponse(response)
    }

    /**
     * An error reply wins over any data: the validation code becomes AuthError.ValidationError
     * carrying the server text (empty if null), every other code becomes UnknownError, and a reply
     * with neither error nor data throws UserNotAuthorizedException.
     */
    private fun DataResponse<DemoAuthResponse>.unwrapResponse(): DemoAuthResponse {
        val errorResponse = this.errorResponse
        val data = this.data
        return when {
            errorResponse != null -> {
                throw if (errorResponse.code == CashboxErrorCode.VALIDATION_ERROR.code) {
                    AuthError.ValidationError(message = errorResponse.text.orEmpty())
                } else {
                    UnknownError()
                }
            }
            data != null -> data
            else -> throw DemoAuthError.UserNotAuthorizedException
        }
    }

    /**
     * Null permission entries are dropped; outlets, cashboxes and roles are always empty for a
     * demo session.
     */
    private fun demoAuthResponse(response: DemoAuthResponse): UserSession {
        return UserSession(
            refreshToken = response.refreshToken,
            jwt = response.jwt,
            permissions = response.permissions.filterNotNull(),
            outlets = emptyList(),
            cashboxes = emptyList(),
            roles = emptyList(),
        )
    }
}
