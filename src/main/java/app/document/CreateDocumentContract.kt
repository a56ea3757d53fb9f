/*
 * Wraps the system create-document picker as an activity result contract: the input string is the
 * suggested PDF file name, and the output is the chosen Uri.
 */
package app.document

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class CreateDocumentContract : ActivityResultContract<String, Uri?>() {

    override fun createIntent(context: Context, input: String): Intent {
        return Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("application/pdf")
            .putExtra(Intent.EXTRA_TITLE, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        val uri: Uri? = intent?.data
        // A cancelled or failed picker yields null, even when data is present.
        return if (resultCode == Activity.RESULT_OK) uri else null
    }
}
