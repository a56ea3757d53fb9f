/*
 * Reads a minimum version code from Firebase Remote Config and opens ForceUpdateActivity when it
 * exceeds a built-in threshold. initialize() applies fetch settings and local defaults; once
 * defaults are set, activation runs, and only a successful activation triggers the version check.
 */
package forceupdate

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import kz.soldanor.trinity.R
import kz.soldanor.trinity.forceupdate.ui.ForceUpdateActivity

class ForceUpdateChecker(private val context: Context) {
    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    private fun checkForceUpdate() {
        val currentAppVersionCode = remoteConfig.getLong("android_force_version_code")
        // Any remote value above 47 launches the update screen; 47 or less does nothing.
        if (currentAppVersionCode > 47L) {
            ForceUpdateActivity.launcher.start(
                context,
                "https://play.google.com/store/apps/details?id=kz.soldanor.trinity"
            )
        }
    }

    /**
     * Called with the set-defaults task from initialize; a failed task skips both activation and
     * the version check.
     */
    private fun onFetched(task: Task<Void?>) {
        if (task.isSuccessful) {
            remoteConfig.activate().addOnCompleteListener { onActivated(it) }
        }
    }

    private fun onActivated(task: Task<Boolean>) {
        if (task.isSuccessful) {
            checkForceUpdate()
        }
    }

    fun initialize() {
        val configSettings = remoteConfigSettings {
            // Both limits are 5 * 60 = 300 seconds.
            minimumFetchIntervalInSeconds = 5 * 60L
            fetchTimeoutInSeconds = 5 * 60L
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            .addOnCompleteListener {
                onFetched(it)
                // What is fetched now is activated on the next start.
                remoteConfig.fetch()
            }
    }
}
