/*
 * Contract for deciding whether something is enabled for the given roles and permissions; the
 * permissions list defaults to empty.
 */
package app.util

import kz.soldanor.trinity.entity.PermissionType
import kz.soldanor.trinity.entity.RoleType

interface PermissionChecker {
    fun isEnabled(
        roles: List<RoleType>,
        permissions: List<PermissionType> = emptyList()
    ): Boolean
}
