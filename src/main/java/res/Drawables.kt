/*
 * Gathers the notification icon drawable ids so callers can refer to them by name.
 */
package res

import androidx.annotation.DrawableRes
import kz.soldanor.trinity.R

/**
 * Icons of the synchronization notification.
 */
object Drawables {
    @DrawableRes val smallIcon = R.drawable.ic_sync_grey
    @DrawableRes val largeIcon = R.drawable.ic_sync_green
    @DrawableRes val stopIcon = R.drawable.ic_cross_24dp
}
