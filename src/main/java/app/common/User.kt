/*
 * Describes a user; the hash and token fields default to empty strings, permissions to an empty
 * list and the phone number to null.
 */
package app.common

import kz.soldanor.trinity.entity.PermissionType

data class User(
    val id: String,
    val login: String,
    val organization: Organization?,
    val fullName: String,
    val localHash: String = "",
    val refreshToken: String = "",
    val jwt: String = "",
    val permissions: List<PermissionType> = emptyList(),
    val phoneNumber: String? = null
)
