/*
 * Answers whether sales are allowed by asking PermissionManager about the SALE permission, either
 * once or as a stream that emits when access changes. isActive narrows the check to the cashbox
 * licence alone, while isEnabled and observeEnabled share one wider list of four licence roles.
 */
package app.sales.di

import androidx.lifecycle.asFlow
import app.core.PermissionManager
import feature.toggle.ObservableFeatureFlags
import kotlinx.coroutines.flow.Flow
import kz.soldanor.trinity.entity.PermissionType
import kz.soldanor.trinity.entity.RoleType

/**
 * Flow-based sale access policy — observes permission changes reactively.
 */
class FlowSaleAccessPolicy(
    private val permissionManager: PermissionManager
) : ObservableFeatureFlags {

    /**
     * Checks SALE against CASHBOX_LICENSE only, so it can return false where isEnabled returns
     * true.
     */
    override fun isActive(): Boolean =
        permissionManager.isEnabled(
            roles = listOf(RoleType.CASHBOX_LICENSE),
            permissions = listOf(PermissionType.SALE)
        )

    /**
     * Uses the same roles and permission as isEnabled, so the stream and the one-shot check agree;
     * asFlow turns the LiveData from observeAccess into a Flow.
     */
    override fun observeEnabled(): Flow<Boolean> =
        permissionManager
            .observeAccess(
                roles = listOf(
                    RoleType.NO_LICENCE,
                    RoleType.GENERAL_LICENCE,
                    RoleType.STORE_LICENSE,
                    RoleType.CASHBOX_LICENSE
                ),
                permissions = listOf(PermissionType.SALE)
            )
            .asFlow()

    override fun isEnabled(): Boolean =
        permissionManager.isEnabled(
            roles = listOf(
                RoleType.NO_LICENCE,
                RoleType.GENERAL_LICENCE,
                RoleType.STORE_LICENSE,
                RoleType.CASHBOX_LICENSE
            ),
            permissions = listOf(PermissionType.SALE)
        )
}
