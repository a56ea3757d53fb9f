package res

import androidx.annotation.ColorRes
import kz.soldanor.trinity.R

/**
 * Colours of the synchronization notification.
 */
object Colors {
    @ColorRes val notificationColor = R.color.primary
}
