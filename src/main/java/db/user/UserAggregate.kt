package db.user

import androidx.room.Embedded
import androidx.room.Relation
import organization.data.OrganizationEntity

/**
 * A user row together with its organization, matched by organizationId. The organization is null
 * when no organization row has that id.
 */
class UserAggregate {
    @Embedded
    lateinit var user: User

    @Relation(parentColumn = "organizationId", entityColumn = "id")
    var organization: OrganizationEntity? = null
}
