/*
 * Carries the cashless payment id passed to the settings dialog, which fromBundle rebuilds from a
 * navigation Bundle.
 */
package valteren.settings

import android.os.Bundle
import androidx.navigation.NavArgs

data class ValteRenSettingsDialogArgs(
    val cashlessPaymentId: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ValteRenSettingsDialogArgs {
            bundle.setClassLoader(ValteRenSettingsDialogArgs::class.java.classLoader)
            val cashlessPaymentId: String?
            if (bundle.containsKey("torroLorId")) {
                cashlessPaymentId = bundle.getString("torroLorId")
            } else {
                // A missing key is an error, but a key that is present with a null value yields a
                // null cashlessPaymentId.
                throw IllegalArgumentException("Required argument \"torroLorId\" is missing and does not have an android:defaultValue")
            }

            return ValteRenSettingsDialogArgs(cashlessPaymentId)
        }
    }
}
