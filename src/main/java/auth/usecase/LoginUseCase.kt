/*
 * Signs a user in, either online through the remote gateways or offline against users stored on
 * the device. Online, the login response's tokens, permissions, roles and license numbers are
 * merged into the fetched current user. That user is then saved with a salted SHA-256 hash of the
 * password. Offline, the same hash is matched against the stored users found under each database
 * name. Both paths pass the jwt to setDebtorId and set the ticket id before returning.
 */
package auth.usecase

import app.base.UseCase
import app.common.User
import app.data.converter.DatabaseManager
import app.debt.search.DebtSearchState
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.common.model.BaseError
import app.util.HashUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import network.NetworkStateMonitor
import user.UserLocalGateway
import user.UserRemoteGateway

class LoginUseCase(
    private val authRemoteGateway: AuthRepository,
    private val sessionManager: DebtSearchState,
    private val networkManager: NetworkStateMonitor,
    private val userRemoteGateway: UserRemoteGateway,
    private val userLocalGateway: UserLocalGateway,
) : UseCase<LoginUseCase.Param, User>() {
    data class Param(val login: String, val password: String)

    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    override suspend fun doWork(parameters: Param): User {
        // The hash is computed before the branch, so the value saved online is the same one
        // matched offline; only the remote login receives the plain password.
        val hashCrypto = "T" + HashUtil.sha256("HASH_SALT_PLACEHOLDER" + parameters.password)
        return if (networkManager.isOnline()) {
            val (refreshToken, jwt, permissions, outlets, cashboxes, roles) = authRemoteGateway.login(
                parameters.login,
                parameters.password
            )
            sessionManager.setDebtorId(jwt)

            val basicOrganizationData: User = userRemoteGateway.getCurrentUser()
            // Without an organization there is no xin to pass to setTicketId, so login stops here
            // with OrganizationNotFound.
            basicOrganizationData.organization ?: throw AuthError.OrganizationNotFound

            sessionManager.setTicketId(basicOrganizationData.organization.xin)

            val user = basicOrganizationData.copy(
                organization = basicOrganizationData.organization.copy(
                    roles = roles,
                    licenseOutletNumbers = outlets,
                    licenseCashboxNumbers = cashboxes
                ),
                localHash = hashCrypto,
                refreshToken = refreshToken,
                jwt = jwt,
                permissions = permissions
            )
            userLocalGateway.saveUser(user)
            user
        } else {
            // Offline: look for a stored user with the same login and password hash in every local database
            val databases = DatabaseManager.listDatabaseNames()
            // With no database names there is nothing to check, so this is reported as missing
            // internet rather than as wrong credentials.
            if (databases.isEmpty()) throw BaseError.NoInternetError

            for (xin in databases) {
                // This is set before getUsersByLogin so each lookup runs with this name as the
                // ticket id; if every name misses, the last name stays set.
                sessionManager.setTicketId(xin)
                val users = userLocalGateway.getUsersByLogin(parameters.login)
                val user =
                    users.firstOrNull { it.localHash == hashCrypto }
                if (user != null) {
                    sessionManager.setDebtorId(user.jwt)
                    return user
                }
            }

            // This is reached only when no database holds a user with this login and password
            // hash.
            throw AuthError.InvalidLoginPassword
        }
    }
}
