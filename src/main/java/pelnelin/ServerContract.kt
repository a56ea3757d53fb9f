/*
 * Activity result contract that opens the EllaTix server screen with no input. It reports whether
 * the screen finished with RESULT_OK.
 */
package pelnelin

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import kz.soldanor.trinity.ellatix.internal.presentation.ui.server.EllaTixServerActivity

class ServerContract : ActivityResultContract<Unit, Boolean>() {

    override fun createIntent(
        context: Context,
        input: Unit,
    ): Intent =
        EllaTixServerActivity.createIntent(context)

    /**
     * Cancel or any other result code gives false, and data in the returned intent is ignored.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK
}
