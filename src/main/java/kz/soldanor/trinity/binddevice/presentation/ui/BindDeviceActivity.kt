/*
 * Hosts the device-binding screen. It reads the single-outlet flag from the launch intent and
 * shows a BindDeviceFragment built from that flag as its only content, without adding it to the
 * back stack.
 */
package kz.soldanor.trinity.binddevice.presentation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import kz.soldanor.trinity.R
import app.util.replaceFragment

class BindDeviceActivity : BaseActivity(R.layout.activity_bind_device) {
    companion object {
        fun createIntent(context: Context, isSingleOutlet: Boolean?): Intent {
            return Intent(context, BindDeviceActivity::class.java)
                .putExtra("EXTRA_IS_SINGLE_OUTLET", isSingleOutlet)
                .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the flag is null or absent it reads as false, so the fragment then shows the back
        // arrow and hides logout.
        val isSingleOutlet = intent.getBooleanExtra("EXTRA_IS_SINGLE_OUTLET", false)
        supportFragmentManager.replaceFragment(
            fragment = BindDeviceFragment.newInstance(isSingleOutlet), addToBackStack = false
        )
    }

}
