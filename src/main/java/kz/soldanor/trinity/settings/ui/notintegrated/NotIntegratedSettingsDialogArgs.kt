/*
 * Rebuilds the dialog's navigation arguments from a Bundle by reading the nullable
 * cashlessPaymentId from the "torroLorId" key.
 */
package kz.soldanor.trinity.settings.ui.notintegrated

import android.os.Bundle
import androidx.navigation.NavArgs

data class NotIntegratedSettingsDialogArgs(
    val cashlessPaymentId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotIntegratedSettingsDialogArgs {
            bundle.setClassLoader(NotIntegratedSettingsDialogArgs::class.java.getClassLoader())
            // A present key holding null is accepted and gives a null id; only a missing key
            // throws.
            val __cashlessPaymentId : String?
            if (bundle.containsKey("torroLorId")) {
                __cashlessPaymentId = bundle.getString("torroLorId")
            } else {
                throw IllegalArgumentException("Required argument \"torroLorId\" is missing and does not have an android:defaultValue")
            }
            return NotIntegratedSettingsDialogArgs(__cashlessPaymentId)
        }
    }
}
