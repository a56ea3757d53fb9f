/*
 * Copies each field of the stored user into the domain User unchanged and converts the optional
 * organization through OrganizationMapper, so a user stored without one gets a null organization.
 */
package app.user.mapper

import app.common.User
import db.user.UserAggregate
import organization.OrganizationMapper

/**
 * Maps a stored user with its organization to the domain user.
 */
object UserAggregateMapper {

    fun toDomain(aggregate: UserAggregate): User = with(aggregate.user) {
        User(
            id = id,
            login = login,
            organization = aggregate.organization?.let { OrganizationMapper.toOrganization(it) },
            fullName = fullName,
            localHash = localHash,
            refreshToken = refreshToken,
            jwt = jwt,
            permissions = permissions,
            phoneNumber = phoneNumber,
        )
    }
}
