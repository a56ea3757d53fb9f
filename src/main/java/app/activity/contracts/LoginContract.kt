/*
 * Launches LoginActivity for a result with no input, ignores the returned intent, and reports true
 * only for RESULT_OK, so cancellation yields false.
 */
package app.activity.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import kz.soldanor.trinity.auth.ui.login.LoginActivity

class LoginContract : ActivityResultContract<Unit, Boolean>() {

    override fun createIntent(context: Context, input: Unit): Intent =
        LoginActivity.createIntent(context)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK
}
