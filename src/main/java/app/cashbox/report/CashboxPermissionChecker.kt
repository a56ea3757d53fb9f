/*
 * Answers cashbox state questions by asking PermissionManager whether the given role and
 * permission lists are enabled. isOpen, isLocked and isSuspended check only the cashbox license
 * role, while isEnabled passes four license roles.
 */
package app.cashbox.report

import app.core.PermissionManager
import cashbox2.CashboxState
import kz.soldanor.trinity.entity.PermissionType
import kz.soldanor.trinity.entity.RoleType

class CashboxPermissionChecker(private val permissionManager: PermissionManager) : CashboxState {

    override fun isOpen(): Boolean =
        permissionManager.isEnabled(
            listOf(RoleType.CASHBOX_LICENSE),
            listOf(PermissionType.DEPOSIT_AND_WITHDRAWAL)
        )

    /**
     * Uses the same role as isOpen, but adds the X report and shift-closing permissions to the
     * list.
     */
    override fun isLocked(): Boolean =
        permissionManager.isEnabled(
            listOf(RoleType.CASHBOX_LICENSE),
            listOf(
                PermissionType.DEPOSIT_AND_WITHDRAWAL,
                PermissionType.X_REPORT,
                PermissionType.CLOSING_SHIFT
            )
        )

    override fun isSuspended(): Boolean =
        permissionManager.isEnabled(
            listOf(RoleType.CASHBOX_LICENSE),
            listOf(PermissionType.DEPOSIT_AND_WITHDRAWAL)
        )

    /**
     * Has the widest role list, including NO_LICENCE, with the same three permissions as isLocked.
     */
    override fun isEnabled(): Boolean =
        permissionManager.isEnabled(
            listOf(RoleType.NO_LICENCE, RoleType.GENERAL_LICENCE, RoleType.STORE_LICENSE, RoleType.CASHBOX_LICENSE),
            listOf(PermissionType.DEPOSIT_AND_WITHDRAWAL, PermissionType.X_REPORT, PermissionType.CLOSING_SHIFT)
        )
}
