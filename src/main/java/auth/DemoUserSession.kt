/*
 * Holds a demo session's refresh token, JWT and granted permission types.
 */
package auth

import kz.soldanor.trinity.entity.PermissionType

data class DemoUserSession(
    val refreshToken: String,
    val jwt: String,
    val permissions: List<PermissionType>,
)
