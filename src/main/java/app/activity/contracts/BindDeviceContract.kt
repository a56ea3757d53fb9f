/*
 * Wraps the bind-device screen as an activity result contract: the Boolean input goes to
 * BindDeviceActivity.createIntent, and only RESULT_OK comes back as true.
 */
package app.activity.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import kz.soldanor.trinity.binddevice.presentation.ui.BindDeviceActivity

class BindDeviceContract : ActivityResultContract<Boolean, Boolean>() {

    override fun createIntent(context: Context, input: Boolean): Intent =
        BindDeviceActivity.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK

}
