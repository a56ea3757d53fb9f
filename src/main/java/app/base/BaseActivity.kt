/*
 * Base activity that swaps the incoming context for a localized one before attaching it, then
 * reconciles the activity's resources with that context's. On creation it fixes the orientation:
 * tablets get user-rotatable landscape and phones get user-rotatable portrait.
 */
package app.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.telephony.TelephonyManager
import androidx.appcompat.app.AppCompatActivity
import app.locale2.LocaleManager

abstract class BaseActivity(
    contentLayoutId: Int = 0
) : AppCompatActivity(contentLayoutId) {

    // Devices without telephony or with a large screen are treated as tablets
    private fun isTablet(): Boolean {
        val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (manager.phoneType == TelephonyManager.PHONE_TYPE_NONE) return true
        // The masked value is a size class: LARGE and XLARGE count as tablet, while SMALL and
        // NORMAL fall below LARGE and do not.
        return !((resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK)
                < Configuration.SCREENLAYOUT_SIZE_LARGE)
    }

    override fun attachBaseContext(newBase: Context) {
        val context = LocaleManager.createLocalizedContext(newBase)
        super.attachBaseContext(context)
        // Runs after super.attachBaseContext, because the activity's own resources only exist once
        // the base context is attached.
        LocaleManager.updateResources(resources, context.resources)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation =
            if (isTablet()) ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
    }
}
