/*
 * Answers the SearchSettings checks by passing the same four licence roles to
 * PermissionManager.isEnabled. isReady and isSynced make identical calls, so they always return
 * the same value. isEnabled also passes the DEBT permission.
 */
package app.di.permission

import app.core.PermissionManager
import debtor.search2.SearchSettings
import kz.soldanor.trinity.entity.PermissionType
import kz.soldanor.trinity.entity.RoleType

class StoreAccessImpl(private val permissionManager: PermissionManager) : SearchSettings {
	override fun isReady(): Boolean =
		permissionManager.isEnabled(listOf(
				RoleType.NO_LICENCE,
				RoleType.GENERAL_LICENCE,
				RoleType.STORE_LICENSE,
				RoleType.CASHBOX_LICENSE))

	override fun isSynced(): Boolean =
		permissionManager.isEnabled(listOf(
				RoleType.NO_LICENCE,
				RoleType.GENERAL_LICENCE,
				RoleType.STORE_LICENSE,
				RoleType.CASHBOX_LICENSE))

	/**
	 * This is the only check here that also passes a permission list, and that list holds just
	 * DEBT.
	 */
	override fun isEnabled(): Boolean =
		permissionManager.isEnabled(
				listOf(RoleType.NO_LICENCE,
						RoleType.GENERAL_LICENCE,
						RoleType.STORE_LICENSE,
						RoleType.CASHBOX_LICENSE),
				listOf(PermissionType.DEBT))
}
