/*
 * Shows a dialog that cannot be cancelled and asks the user to update, then shuts the whole app
 * down once the dialog goes away. start puts the update URL into the launching intent as an extra.
 * updateUrl is backed by IntentExtraDelegate, which reads that extra back when Update is tapped.
 * Either button dismisses the dialog, so the dismiss listener runs exitApp whether or not a viewer
 * opened. Pressing back also ends the app.
 */
package kz.soldanor.trinity.forceupdate.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.ActivityCompat
import app.base.BaseActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kz.soldanor.trinity.R
import app.util.PropertyDelegate
import kotlin.reflect.KProperty
import kotlin.system.exitProcess

class ForceUpdateActivity : BaseActivity() {

    private val updateUrl: String by PropertyDelegate<Activity, String>(IntentExtraDelegate(EXTRA_UPDATE_URL, defaultValue = null))

    override fun onBackPressed() = exitApp()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.force_update_alert_title)
            .setMessage(R.string.force_update_alert_message)
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .setPositiveButton(R.string.update) { dialog, _ ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl))
                // Without a matching handler, startActivity would throw ActivityNotFoundException,
                // so the launch is skipped and the dismiss below still exits the app.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
                dialog.dismiss()
            }
            .setCancelable(false)
            .setOnDismissListener {
                exitApp()
            }
            .show()
    }

    private fun exitApp() {
        // Finishes this activity and every activity below it in the same task, then ends the
        // process with status 0.
        ActivityCompat.finishAffinity(this)
        exitProcess(0)
    }

    // Reads a String extra from the activity's intent, falling back to the property name as key
    private class IntentExtraDelegate(private val name: String?,
                                      private val defaultValue: Any?) : (Activity, KProperty<*>) -> String {
        /**
         * The key is the explicit name if one was given, otherwise the property name. A present
         * extra replaces defaultValue, and any non-String value raises ClassCastException.
         */
        override fun invoke(thisRef: Activity, property: KProperty<*>): String {
            val methodName = name ?: property.name
            val extras = thisRef.intent.extras
            var value: Any? = defaultValue
            val extra = extras?.get(methodName)
            if (extra != null) {
                value = extra
            }
            if (value != null && value !is String) {
                throw ClassCastException("Property for $methodName has different class type")
            }
            return value as String
        }
    }

    companion object {

        private const val EXTRA_UPDATE_URL = "EXTRA_UPDATE_URL"

        /** The entry point the force-update check starts this screen through. */
        val launcher get() = this

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context, such as an application context,
         * start this screen.
         */
        fun start(context: Context, updateUrl: String) {
            context.startActivity(
                Intent(context, ForceUpdateActivity::class.java)
                    .putExtra(EXTRA_UPDATE_URL, updateUrl)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
