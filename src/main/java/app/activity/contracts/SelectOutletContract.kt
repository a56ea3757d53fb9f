/*
 * Launches SelectOutletActivity and turns its reply into a SelectOutletResult read from intent
 * extras under fixed string keys. A non-OK code or an absent intent gives null.
 */
package app.activity.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import app.common.Outlet
import kz.soldanor.trinity.outlet.presentation.ui.SelectOutletActivity

class SelectOutletContract : ActivityResultContract<Unit, SelectOutletResult?>() {

    override fun createIntent(context: Context, input: Unit): Intent =
        SelectOutletActivity.createIntent(context = context)

    override fun parseResult(resultCode: Int, intent: Intent?): SelectOutletResult? {
        // Cancelled or data-less replies end here with null before any extra is read.
        if (resultCode != Activity.RESULT_OK || intent == null) return null

        return SelectOutletResult(
            // A missing or foreign parcelable yields no result
            outlet = intent.getParcelableExtra<Parcelable>("EXTRA_OUTLET") as? Outlet ?: return null,
            cashboxId = intent.getStringExtra("EXTRA_CASHBOX_ID"),
            warehouseId = intent.getStringExtra("EXTRA_WAREHOUSE_ID") as String,
            isSingleOutlet = intent.getBooleanExtra("EXTRA_IS_SINGLE_OUTLET", false)
        )
    }
}
