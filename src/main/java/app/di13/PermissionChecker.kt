/*
 * Implements PostingFeature by querying PermissionManager with role lists and the WAREHOUSE
 * permission on each property read, with nothing cached. isReady passes only the store and cashbox
 * licence roles. isEnabled adds the no-licence and general-licence roles.
 */
package app.di13

import app.core.PermissionManager
import kz.soldanor.trinity.entity.PermissionType
import kz.soldanor.trinity.entity.RoleType
import posting4.PostingFeature

class PermissionChecker(
    private val permissionManager: PermissionManager
) : PostingFeature {

    override val isReady: Boolean
        get() = permissionManager.isEnabled(
            roles = listOf(RoleType.STORE_LICENSE, RoleType.CASHBOX_LICENSE),
            permissions = listOf(PermissionType.WAREHOUSE)
        )

    override val isEnabled: Boolean
        get() = permissionManager.isEnabled(
            roles = listOf(
                RoleType.NO_LICENCE,
                RoleType.GENERAL_LICENCE,
                RoleType.STORE_LICENSE,
                RoleType.CASHBOX_LICENSE
            ),
            permissions = listOf(PermissionType.WAREHOUSE)
        )
}
