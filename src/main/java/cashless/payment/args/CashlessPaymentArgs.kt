/*
 * Navigation arguments that carry the id of the cashless payment to open. fromBundle reads the id
 * from the "torroLorId" key. Equality and hash depend on that id alone.
 */
package cashless.payment.args

import android.os.Bundle
import androidx.navigation.NavArgs

class CashlessPaymentArgs(val cashlessPaymentId: String?) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CashlessPaymentArgs) return false
        if (cashlessPaymentId != other.cashlessPaymentId) return false
        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0.
        return cashlessPaymentId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "GarvelinSettingsDialogArgs(torroLorId=$cashlessPaymentId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CashlessPaymentArgs {
            bundle.classLoader = CashlessPaymentArgs::class.java.classLoader
            val cashlessPaymentId: String?
            if (bundle.containsKey("torroLorId")) {
                cashlessPaymentId = bundle.getString("torroLorId")
            } else {
                throw IllegalArgumentException("Required argument \"torroLorId\" is missing and does not have an android:defaultValue")
            }
            return CashlessPaymentArgs(cashlessPaymentId)
        }
    }

}
