/*
 * Navigation events: logout (message resource defaults to 0), back, up, or start screen by menu
 * item.
 */
package kz.soldanor.trinity.ui

import androidx.annotation.IdRes
import androidx.annotation.StringRes

sealed class NavEvent {
    data class Logout(@StringRes val messageResId: Int = 0) : NavEvent()
    object Back : NavEvent()
    object Up : NavEvent()
    data class ShowStartScreen(@IdRes val menuItemId: Int) : NavEvent()
}
