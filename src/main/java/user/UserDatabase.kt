/*
 * Bridges domain Users and the session database. Reads fetch UserAggregate rows and convert them
 * through UserAggregateMapper. Saving splits a User into an organization row and a user row that
 * points at it through organizationId. Both DAOs come from providers on every call rather than
 * being held.
 */
package user

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.common.User
import app.user.mapper.UserAggregateMapper
import db.user.UserAggregate
import db.user.UserDaoProvider
import organization.OrganizationMapper
import organization.data.OrganizationDaoProvider
import db.user.User as UserEntity

/**
 * Users of the current session's database; a user is stored together with its organization, which
 * every read loads back with it.
 */
class UserDatabase(
    private val userDaoProvider: UserDaoProvider,
    private val organizationDaoProvider: OrganizationDaoProvider,
) : UserLocalGateway {

    /**
     * A missing row yields null, with no mapping done.
     */
    override suspend fun getUser(id: String): User? =
        userDaoProvider.getUserDao().findById(id)?.let { UserAggregateMapper.toDomain(it) }

    // Room emits null while no row matches, whatever the DAO's declared type.
    @Suppress("UNCHECKED_CAST")
    override fun observeUser(id: String): LiveData<User?> =
        (userDaoProvider.getUserDao().observeById(id) as LiveData<UserAggregate?>)
            .map { aggregate -> aggregate?.let { UserAggregateMapper.toDomain(it) } }

    /**
     * The organization is written first, so the user row's organizationId refers to a stored
     * organization; a user without one is saved with an empty organizationId.
     */
    override suspend fun saveUser(user: User) {
        user.organization?.let { organizationDaoProvider.getOrganizationDao().save(OrganizationMapper.toEntity(it)) }
        userDaoProvider.getUserDao().insert(
            UserEntity(
                id = user.id,
                login = user.login,
                organizationId = user.organization?.id.orEmpty(),
                localHash = user.localHash,
                refreshToken = user.refreshToken,
                jwt = user.jwt,
                fullName = user.fullName,
                permissions = user.permissions,
                phoneNumber = user.phoneNumber,
            )
        )
    }

    /**
     * Returns a list because several stored users may share a login; it is empty when none match.
     */
    override suspend fun getUsersByLogin(login: String): List<User> =
        userDaoProvider.getUserDao().findByLogin(login).map { UserAggregateMapper.toDomain(it) }

    override suspend fun findUsersByPhoneNumber(phoneNumber: String): List<User> =
        userDaoProvider.getUserDao().findByPhoneNumber(phoneNumber).map { UserAggregateMapper.toDomain(it) }
}
