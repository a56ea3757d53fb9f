/*
 * Exchanges the stored refresh token for a new jwt, also sending the device id and the current
 * cashbox's unique number. The session's debtorId is then set to the new jwt, and the stored user
 * for the current ticket id is saved with the new tokens, permissions and license data.
 */
package auth.usecase

import app.base.UseCase
import app.debt.search.DebtSearchState
import app.settings3.GetSettingsUseCase
import cashbox3.GetCurrentUserCashboxUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import user.UserLocalGateway

class RefreshAccessTokenUseCase(
    private val authRemoteGateway: AuthRepository,
    private val sessionManager: DebtSearchState,
    private val userLocalGateway: UserLocalGateway,
    private val getCurrentUserCashboxUseCase: GetCurrentUserCashboxUseCase,
    private val getSettingsUseCase: GetSettingsUseCase,
) : UseCase<Unit, String>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    override suspend fun doWork(parameters: Unit): String {
        // If no user is stored, the refresh token is empty, and so is the cashbox number on 116
        // when there is no cashbox; the request is sent either way.
        val refreshToken = userLocalGateway.getUser(sessionManager.ticketId)?.refreshToken ?: ""
        val deviceId = getSettingsUseCase.invoke(Unit).deviceId
        val uniqueNumber = getCurrentUserCashboxUseCase.invoke(Unit)?.uniqueNumber ?: ""
        val (newRefreshToken, jwt, permissions, outlets, cashboxes, roles) =
            authRemoteGateway.refreshAccessToken(refreshToken, deviceId, uniqueNumber)
        sessionManager.setDebtorId(jwt)
        // The user is read again after setDebtorId. If none is stored, only the session jwt
        // changes, and a null organization stays null instead of receiving the roles.
        userLocalGateway.getUser(sessionManager.ticketId)?.let {
            userLocalGateway.saveUser(
                it.copy(
                    organization = it.organization?.copy(
                        roles = roles,
                        licenseOutletNumbers = outlets,
                        licenseCashboxNumbers = cashboxes
                    ),
                    refreshToken = newRefreshToken,
                    jwt = jwt, permissions = permissions
                )
            )
        }
        return jwt
    }
}
