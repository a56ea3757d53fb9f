/*
 * Tracks the current user's roles and permissions and answers access checks against them. While
 * the session is valid, the user stream is re-emitted on every access-token change; otherwise it
 * emits null. An observer registered forever in init recomputes both lists on each emission. It
 * strips licence roles and adds NO_LICENCE when neither the current cashbox number nor the outlet
 * identification number is among the organization's licensed numbers, then posts true to allowed.
 * observeAccess maps each such post to a fresh isEnabled result.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.common.User
import app.debt.search.DebtSearchState
import app.util.AppPreferences
import app.util.PermissionChecker
import cashbox3.GetCurrentUserCashboxUseCase
import kotlinx.coroutines.runBlocking
import kz.soldanor.trinity.entity.PermissionType
import kz.soldanor.trinity.entity.RoleType
import outlet2.GetCurrentUserOutletUseCase
import user.GetCurrentUserAsFlowUseCase

class PermissionManager(
    getCurrentUserAsFlowUseCase: GetCurrentUserAsFlowUseCase,
    private val getCurrentUserOutletUseCase: GetCurrentUserOutletUseCase,
    private val getCurrentUserCashboxUseCase: GetCurrentUserCashboxUseCase,
    preferences: AppPreferences,
    sessionManager: DebtSearchState
) : PermissionChecker {

    private val allowed = MutableLiveData<Boolean>()

    /**
     * Each access-token emission re-emits the same user, which forces the observer below to
     * recompute roles even when the user did not change.
     */
    private val userLiveData = sessionManager.validityLiveData.switchMap {
        liveData<User?> {
            if (it) {
                emitSource(
                    getCurrentUserAsFlowUseCase.execute(Unit).switchMap { user ->
                        preferences.observeAccessToken().asLiveData().map { user }
                    }
                )
            } else {
                // An invalid session clears both lists to empty, so every role check fails until
                // the session becomes valid again.
                emit(null)
            }
        }
    }

    private var roles = emptyList<RoleType>()
    private var permissions = emptyList<PermissionType>()

    init {
        // Use cases are called inside runBlocking on the observer's thread, so the lists are fully
        // assigned before allowed is posted.
        userLiveData.observeForever { user ->
            runBlocking {
                permissions = user?.permissions ?: emptyList()
                roles = user?.organization?.let {
                    val roles = mutableListOf<RoleType>()
                    roles.addAll(it.roles)
                    // A missing cashbox or number becomes an empty string before the contains
                    // check; the outlet lookup runs only when this check fails.
                    val cashboxNumber = getCurrentUserCashboxUseCase.execute(Unit)?.uniqueNumber ?: ""
                    // Организация должна содержать правильный ключ кассы ИЛИ правильный ключ точки!
                    // Если этого нет, то к ролям добавляется роль NO_LICENCE
                    // В остальных случаях вообще ничего не делаем!
                    if (!it.licenseCashboxNumbers.contains(cashboxNumber)) {
                        val outletNumber = getCurrentUserOutletUseCase.execute(Unit)?.identificationNumber ?: ""
                        if (!it.licenseOutletNumbers.contains(outletNumber)) {
                            // Licence roles granted by the organization are removed when neither
                            // key matches, and NO_LICENCE is added once without duplicates.
                            roles -= RoleType.GENERAL_LICENCE
                            roles -= RoleType.STORE_LICENSE
                            roles -= RoleType.CASHBOX_LICENSE
                            if (!roles.contains(RoleType.NO_LICENCE)) {
                                roles += RoleType.NO_LICENCE
                            }
                        }
                    }
                    roles
                } ?: emptyList()
            }
            // The posted value is always true; it acts only as a trigger for observeAccess to
            // re-evaluate with the new lists.
            allowed.postValue(true)
        }
    }

    override fun isEnabled(roles: List<RoleType>, permissions: List<PermissionType>): Boolean {
        // An empty requirement passes; for example, required [A, B] with held [A] fails.
        val permitted = permissions.isEmpty() || this.permissions.containsAll(permissions)
        // A held role satisfies a request when it equals it or lists it in children. An empty
        // roles argument is never authorized.
        val authorized = roles.any {
            this.roles.any { role ->
                role == it || role.children.contains(it)
            }
        }
        return authorized && permitted
    }

    fun getAllowed(): LiveData<Boolean> {
        return allowed
    }

    fun observeAccess(
        roles: List<RoleType>,
        permissions: List<PermissionType>
    ): LiveData<Boolean> {
        // Emits only after the first recompute has posted to allowed.
        return allowed.map { isEnabled(roles, permissions) }
    }
}
