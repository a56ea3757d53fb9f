/*
 * Starts the splash screen after the device boots, on either the standard boot-completed broadcast
 * or the quick-boot power-on action, and ignores other intents.
 */
package kz.soldanor.trinity.misc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kz.soldanor.trinity.splash.ui.SplashActivity

class BootCompletedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action.equals(Intent.ACTION_BOOT_COMPLETED) ||
            intent.action.equals("android.intent.action.QUICKBOOT_POWERON")
        ) {

            SplashActivity.start(context)
        }
    }
}
