package cashless

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kz.soldanor.trinity.entity.TorroLorType

class CashlessSettingsDialogArgs(
    val torroLorId: String?,
    val torroLorType: TorroLorType,
) : NavArgs {

    /**
     * Both fields take part in equality, matching the fields combined in hashCode.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as CashlessSettingsDialogArgs
        return if (torroLorId != that.torroLorId) {
            false
        } else {
            torroLorType == that.torroLorType
        }
    }

    public override fun hashCode(): Int {
        // A null torroLorId hashes as 0. For example, with id hash h, the result is 31 * h
        // + the type's hash.
        var result = torroLorId?.hashCode() ?: 0
        result = 31 * result + torroLorType.hashCode()
        return result
    }

    override fun toString(): String {
        return "EllaTixSettingsDialogArgs(" +
                "torroLorId=" + torroLorId +
                ", torroLorType=" + torroLorType +
                ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CashlessSettingsDialogArgs {
            // Setting the class loader lets Parcelable or Serializable values in the bundle be
            // read with this class's loader.
            bundle.classLoader = CashlessSettingsDialogArgs::class.java.classLoader
            val __torroLorId: String?
            if (bundle.containsKey("torroLorId")) {
                __torroLorId = bundle.getString("torroLorId")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"torroLorId\" is missing and does not have an android:defaultValue")
            }
            val __torroLorType: TorroLorType?
            if (bundle.containsKey("torroLorType")) {
                // This checks the declared class, not the stored value, so every call gets the
                // same result.
                if (Parcelable::class.java.isAssignableFrom(TorroLorType::class.java) ||
                    Serializable::class.java.isAssignableFrom(TorroLorType::class.java)
                ) {
                    __torroLorType =
                        bundle.get("torroLorType") as TorroLorType?
                } else {
                    throw UnsupportedOperationException(
                        TorroLorType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected, because torroLorType is non-null.
                if (__torroLorType == null) {
                    throw IllegalArgumentException(
                        "Argument \"torroLorType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"torroLorType\" is missing and does not have an android:defaultValue")
            }
            return CashlessSettingsDialogArgs(
                torroLorId = __torroLorId,
                torroLorType = __torroLorType
            )
        }
    }
}
