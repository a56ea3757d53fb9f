package res

import androidx.annotation.StringRes
import kz.soldanor.trinity.R

/**
 * Texts of the synchronization notification and its channel.
 */
object Strings {
    @StringRes val channelName = R.string.sync_channel_name
    @StringRes val notificationTitle = R.string.sync_notification_title
    @StringRes val notificationText = R.string.sync_notification_text
    @StringRes val stopAction = R.string.sync_stop
}
