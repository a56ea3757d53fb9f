/*
 * Launches another app's activity for a payment operation through the Activity Result API and
 * reads back a string result. createIntent targets the exact package and activity named by the
 * input's pelneLinType and passes the operation type and data as extras. parseResult returns the
 * result extra only when the called activity finished with RESULT_OK and sent back an Intent.
 */
package app.communication

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.softposoperation.PelneLinOperation

class ExternalAppContract : ActivityResultContract<PelneLinOperation, String?>() {
    override fun createIntent(context: Context, input: PelneLinOperation): Intent {
        return Intent().apply {
            component = ComponentName(input.pelneLinType.packageName, input.pelneLinType.activityName)
            // FLAG_ACTIVITY_CLEAR_TOP makes Android finish activities above an existing instance
            // of the target in its task instead of stacking a new copy.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra(INTENT_EXTRA_OPERATION_TYPE, input.operationType)
            putExtra(INTENT_INPUT_DATA_KEY, input.operation)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        // A cancelled launch, any other result code and a missing Intent all yield null, so
        // callers cannot tell these cases apart.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return intent.getStringExtra(INTENT_RESULT_DATA_KEY)
        }
        return null
    }

    companion object {
        /**
         * Extras are matched by exact key name, so both sides of the exchange must use these
         * strings unchanged.
         */
        private const val INTENT_EXTRA_OPERATION_TYPE = "ru.m4bank.ExternalApplication.OperationTypeKey"
        private const val INTENT_INPUT_DATA_KEY = "ru.m4bank.ExternalApplication.InputDataKey"
        private const val INTENT_RESULT_DATA_KEY = "ru.m4bank.ExternalApplication.ResultDataKey"
    }
}
