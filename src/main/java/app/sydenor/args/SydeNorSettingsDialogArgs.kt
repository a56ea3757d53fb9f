/*
 * Navigation arguments for the settings dialog, rebuilt from a Bundle by fromBundle.
 */
package app.sydenor.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class SydeNorSettingsDialogArgs(
    val cashlessPaymentId: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SydeNorSettingsDialogArgs {
            // Reads the bundle's contents with this class's class loader.
            bundle.classLoader = SydeNorSettingsDialogArgs::class.java.classLoader
            val cashlessPaymentId: String?
            if (bundle.containsKey("torroLorId")) {
                cashlessPaymentId = bundle.getString("torroLorId")
            } else {
                throw IllegalArgumentException("Required argument \"torroLorId\" is missing and does not have an android:defaultValue")
            }

            return SydeNorSettingsDialogArgs(cashlessPaymentId)
        }
    }
}
