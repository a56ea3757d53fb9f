/*
 * Hosts the service mode fragment in an activity that opens without a transition animation.
 */
package kz.soldanor.trinity.servicemode.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import app.util.replaceFragment
import kz.soldanor.trinity.R

class ServiceModeActivity : BaseActivity(R.layout.activity_service_mode) {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ServiceModeActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on first creation, because after a configuration change the
        // fragment manager restores it, and replacing it again would reset its state.
        if (supportFragmentManager.findFragmentById(R.id.content) == null) {
            supportFragmentManager.replaceFragment(
                fragment = ServiceModeFragment.create(),
                addToBackStack = false
            )
        }
    }
}
