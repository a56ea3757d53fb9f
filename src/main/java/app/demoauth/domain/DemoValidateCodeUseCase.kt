/*
 * Finishes a demo login by verifying a code with the remote gateway, then builds, saves and
 * returns the user. The user is built the same way as on DemoLoginUseCase's online path: the
 * session jwt goes to setDebtorId, the current user is fetched, and its organization's roles and
 * license numbers are replaced.
 */
package app.demoauth.domain

import app.base.UseCase
import app.common.User
import app.debt.search.DebtSearchState
import app.util.HashUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.entity.RoleType
import user.UserLocalGateway
import user.UserRemoteGateway

class DemoValidateCodeUseCase(
    private val demoAuthRemoteGateway: DemoAuthRemoteGateway,
    private val sessionManager: DebtSearchState,
    private val userRemoteGateway: UserRemoteGateway,
    private val userLocalGateway: UserLocalGateway
) : UseCase<DemoValidateCodeUseCase.Param, User>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): User {
        // This uses the same hash formula as DemoLoginUseCase, so the saved user can later be
        // found by an offline login.
        val localHash = "T" + HashUtil.sha256("HASH_SALT_PLACEHOLDER" + parameters.phoneNumber)
        // There is no offline branch, so verification always goes through the remote gateway.
        val userSession = demoAuthRemoteGateway.verifyCode(parameters.name, parameters.phoneNumber, parameters.code)

        sessionManager.setDebtorId(userSession.jwt)

        val remoteUser = userRemoteGateway.getCurrentUser()
        // A user without an organization throws here, before anything is saved.
        val organization = remoteUser.organization ?: throw AuthError.OrganizationNotFound

        val updatedOrganization = organization.copy(
            roles = listOf(RoleType.CASHBOX_LICENSE, RoleType.SERVICE_CENTER, RoleType.SUPPORT),
            licenseOutletNumbers = listOf("identificationNumber_${organization.id}"),
            licenseCashboxNumbers = listOf("uniqueNumber_${organization.id}")
        )

        val user = remoteUser.copy(
            organization = updatedOrganization,
            localHash = localHash,
            refreshToken = userSession.refreshToken,
            jwt = userSession.jwt,
            permissions = userSession.permissions
        )

        // The user is saved only after every earlier step has succeeded.
        userLocalGateway.saveUser(user)

        return user
    }

    data class Param(val name: String, val phoneNumber: String, val code: String)
}
