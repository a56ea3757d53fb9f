/*
 * Holds one navigation argument, read from a Bundle under the key torroLorId and exposed as
 * cashlessPaymentId.
 */
package app.pridavo.ui

import android.os.Bundle
import androidx.navigation.NavArgs

public data class PridaVoSettingsDialogArgs(
    public val cashlessPaymentId: String?
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PridaVoSettingsDialogArgs {
            // Sets the bundle's class loader to this class's loader before any values are read
            // from it.
            bundle.classLoader = PridaVoSettingsDialogArgs::class.java.classLoader
            val __cashlessPaymentId : String?
            if (bundle.containsKey("torroLorId")) {
                __cashlessPaymentId = bundle.getString("torroLorId")
            } else {
                throw IllegalArgumentException(
                        "Required argument \"torroLorId\" is missing and does not have an android:defaultValue")
            }
            return PridaVoSettingsDialogArgs(__cashlessPaymentId)
        }
    }
}
