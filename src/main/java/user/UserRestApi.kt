package user

import app.common.User
import kz.soldanor.trinity.common.model.UnknownError
import kz.soldanor.trinity.user.data.api.UserService
import organization.OrganizationMapper

/**
 * Reads the current user from authentication/getCurrentUser. The user is keyed by the
 * organization's xin, the same value the session keeps as the user and database id.
 */
class UserRestApi(private val service: UserService) : UserRemoteGateway {

    override suspend fun getCurrentUser(): User {
        val response = service.getCurrentUser()
        // An error response wins; no error and no data is also an unknown failure.
        if (response.errorResponse != null) throw UnknownError(response.errorResponse?.text)
        val data = response.data ?: throw UnknownError()
        // Gson may leave the organization null although the field is declared non-null.
        @Suppress("SENSELESS_COMPARISON")
        val organization = if (data.organization != null) OrganizationMapper.fromResponse(data.organization) else null
        return User(
            id = organization?.xin.orEmpty(),
            login = data.login.orEmpty(),
            organization = organization,
            fullName = data.fullName.orEmpty()
        )
    }
}
