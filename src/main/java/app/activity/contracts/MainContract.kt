/*
 * Starts MainActivity for a result without input and maps the outcome to a Boolean: RESULT_OK
 * gives true, and any other code, including cancellation, gives false.
 */
package app.activity.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import kz.soldanor.trinity.ui.MainActivity

class MainContract : ActivityResultContract<Unit, Boolean>() {

    override fun createIntent(context: Context, input: Unit): Intent =
        MainActivity.createIntent(context)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK

}
