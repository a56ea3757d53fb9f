/*
 * Handles the broadcast sent by the notification's stop button. When the intent's action equals
 * the stop code, it stops the synchronization service.
 */
package kz.soldanor.trinity.synchronization.internal.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kz.soldanor.trinity.synchronization.internal.domain.model.Actions
import kz.soldanor.trinity.synchronization.internal.service.SynchronizationService

class ActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored.
        when (intent.action) {
            Actions.STOP.code -> {
                context.stopService(Intent(context.applicationContext, SynchronizationService::class.java))
            }
        }
    }
}
