/*
 * Runs synchronization as a sticky foreground service. onCreate injects dependencies, then watches
 * a validity flow and stops the service once it turns false. Each start command posts the
 * foreground notification, whose stop button broadcasts to ActionReceiver, and starts the upload
 * manager. onDestroy stops the upload manager.
 */
package kz.soldanor.trinity.synchronization.internal.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LifecycleService
import app.session.SessionHolder
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNot
import kz.soldanor.trinity.synchronization.internal.domain.model.Actions
import kz.soldanor.trinity.synchronization.internal.receiver.ActionReceiver
import res.Colors
import res.Drawables
import res.Strings
import app.debt.search.DebtSearchState
import app.sync.SyncService
import app.util.launchWhenStartedWithAction

class SynchronizationService : LifecycleService() {

    @Inject
    lateinit var sessionManager: DebtSearchState

    @Inject
    lateinit var uploadManager: SyncService

    private fun createForegroundNotification(): Notification {
        // The channel and the builder must use the same ID, or the notification cannot be posted
        // on Android 8 and later.
        val notificationChannelId = "10001"

        // Channels exist only from API 26. Creating one again with the same ID on a later start
        // updates it rather than adding a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                notificationChannelId,
                getString(Strings.channelName),
                NotificationManager.IMPORTANCE_LOW)

            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(notificationChannel)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across starts.
        // FLAG_IMMUTABLE is added from API 23 and is required when targeting API 31 or later.
        val intent = PendingIntent.getBroadcast(
            this,
            0,
            Intent(this, ActionReceiver::class.java).setAction(Actions.STOP.code),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT)

        val notification = NotificationCompat
                .Builder(this, notificationChannelId)
            .setColor(ContextCompat.getColor(this, Colors.notificationColor))
            .setSmallIcon(Drawables.smallIcon)
            .setLargeIcon(ContextCompat.getDrawable(this, Drawables.largeIcon)?.let { drawable -> drawable.toBitmap() })
            .setContentTitle(getString(Strings.notificationTitle))
            .setContentText(getString(Strings.notificationText))
            .setPriority(0)
                .addAction(
                    Drawables.stopIcon,
                    getString(Strings.stopAction),
                    intent)
            .build()

        return notification
    }

    override fun onCreate() {
        // Injection must run before the flow below reads the lateinit fields.
        SessionHolder.session.inject(this)
        super.onCreate()

        // Stops the service once the flow emits false.
        sessionManager.validityFlow
                .filterNot { it }
                .launchWhenStartedWithAction(this) {
            // Runs for each false emission. stopSelf then leads to onDestroy.
            stopSelf()
        }
    }

    override fun onDestroy() {
        // Stops uploads before the lifecycle teardown.
        uploadManager.stop()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Runs on every start command and replaces the notification with ID 1001 each time.
        // start() is likewise called again.
        startForeground(1001, createForegroundNotification())
        uploadManager.start()
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    companion object
}
