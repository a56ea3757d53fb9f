package cashless.payment.args

import android.os.Bundle
import androidx.navigation.NavArgs

class TorroLorArgs(val torroLorId: String?) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TorroLorArgs) return false
        if (torroLorId != other.torroLorId) return false
        return true
    }

    override fun hashCode(): Int {
        // A null ID hashes to 0, which matches equals treating two null IDs as equal.
        return torroLorId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "GarvelinSettingsDialogArgs(torroLorId=$torroLorId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TorroLorArgs {
            // The class loader is set before any read so the bundle can unparcel its contents.
            bundle.classLoader = TorroLorArgs::class.java.classLoader
            val torroLorId: String?
            if (bundle.containsKey("torroLorId")) {
                torroLorId = bundle.getString("torroLorId")
            } else {
                throw IllegalArgumentException("Required argument \"torroLorId\" is missing and does not have an android:defaultValue")
            }
            return TorroLorArgs(torroLorId)
        }
    }

}
