/*
 * Opens ServiceModeActivity for a result with no input; the returned intent is ignored and only
 * RESULT_OK maps to true, so every other code means false.
 */
package app.activity.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import kz.soldanor.trinity.servicemode.ui.ServiceModeActivity

class ServiceModeContract : ActivityResultContract<Unit, Boolean>() {

    override fun createIntent(context: Context, input: Unit): Intent =
        ServiceModeActivity.createIntent(context)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK
}
