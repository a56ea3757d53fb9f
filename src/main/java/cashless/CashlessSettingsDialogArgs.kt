/*
 * Holds and rebuilds the two navigation arguments of the cashless settings dialog. fromBundle
 * reads them from a Bundle under fixed keys and rejects missing keys and a null payment type. The
 * id may legitimately be null. equals and hashCode compare by both values.
 */
package cashless

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kz.soldanor.trinity.entity.CashlessPaymentType

class CashlessSettingsDialogArgs(
    val cashlessPaymentId: String?,
    val cashlessPaymentType: CashlessPaymentType,
) : NavArgs {

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing javaClass rather than using is means that a subclass instance never equals a
        // plain instance.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as CashlessSettingsDialogArgs
        // Both fields must match; a null id equals only another null id.
        return if (cashlessPaymentId != that.cashlessPaymentId) {
            false
        } else {
            cashlessPaymentType == that.cashlessPaymentType
        }
    }

    public override fun hashCode(): Int {
        // A null id hashes as 0, so with id null the result is just the payment type's hash.
        var result = cashlessPaymentId?.hashCode() ?: 0
        result = 31 * result + cashlessPaymentType.hashCode()
        return result
    }

    override fun toString(): String {
        return "EllaTixSettingsDialogArgs(" +
                "torroLorId=" + cashlessPaymentId +
                ", torroLorType=" + cashlessPaymentType +
                ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CashlessSettingsDialogArgs {
            // The class loader is set before any read so the stored CashlessPaymentType can be
            // resolved when the Bundle is unmarshalled.
            bundle.classLoader = CashlessSettingsDialogArgs::class.java.classLoader
            val __cashlessPaymentId: String?
            if (bundle.containsKey("torroLorId")) {
                // The key only has to exist; its value may be null, which the nullable id accepts.
                __cashlessPaymentId = bundle.getString("torroLorId")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"torroLorId\" is missing and does not have an android:defaultValue")
            }
            val __cashlessPaymentType: CashlessPaymentType?
            if (bundle.containsKey("torroLorType")) {
                // This check is on the class, not the value, so for a given build it either always
                // passes or always throws.
                if (Parcelable::class.java.isAssignableFrom(CashlessPaymentType::class.java) ||
                    Serializable::class.java.isAssignableFrom(CashlessPaymentType::class.java)
                ) {
                    __cashlessPaymentType =
                        bundle.get("torroLorType") as CashlessPaymentType?
                } else {
                    throw UnsupportedOperationException(
                        CashlessPaymentType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The cast above lets a null through, so null is rejected here to keep the
                // non-null constructor parameter valid.
                if (__cashlessPaymentType == null) {
                    throw IllegalArgumentException(
                        "Argument \"torroLorType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"torroLorType\" is missing and does not have an android:defaultValue")
            }
            return CashlessSettingsDialogArgs(
                cashlessPaymentId = __cashlessPaymentId,
                cashlessPaymentType = __cashlessPaymentType
            )
        }
    }
}
