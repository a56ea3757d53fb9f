package db.user

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import kz.soldanor.trinity.entity.PermissionType
import organization.data.OrganizationEntity

/**
 * Row of the user table. Permissions are stored as one JSON text column through the type
 * converters.
 */
@Entity(
    tableName = "user",
    foreignKeys = [ForeignKey(entity = OrganizationEntity::class, parentColumns = ["id"], childColumns = ["organizationId"])],
    indices = [Index("login"), Index("organizationId"), Index("localHash"), Index("phoneNumber")]
)
data class User(
    @PrimaryKey val id: String,
    val login: String,
    val organizationId: String,
    val localHash: String,
    val refreshToken: String,
    val jwt: String,
    val fullName: String,
    val permissions: List<PermissionType>,
    val phoneNumber: String?
)
