/*
 * Rebuilds the settings dialog's navigation arguments from a Bundle and requires both keys to be
 * present. The payment id may be null, but the payment type may not. Each failure raises an
 * exception that names the missing or invalid key.
 */
package ui.fenmerio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kz.soldanor.trinity.entity.CashlessPaymentType

data class FenmeRioSettingsDialogArgs(
        val cashlessPaymentId: String?,
        val cashlessPaymentType: CashlessPaymentType
) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): FenmeRioSettingsDialogArgs {
      // Sets the class loader first so that Parcelable or Serializable values of app classes can
      // be read back.
      bundle.classLoader = FenmeRioSettingsDialogArgs::class.java.classLoader
      val __cashlessPaymentId : String?
      if (bundle.containsKey("torroLorId")) {
        __cashlessPaymentId = bundle.getString("torroLorId")
      } else {
        throw IllegalArgumentException("Required argument \"torroLorId\" is missing and does not have an android:defaultValue")
      }
      val __cashlessPaymentType : CashlessPaymentType?
      if (bundle.containsKey("torroLorType")) {
        // Checks the class itself; an enum passes because Kotlin enums are Serializable.
        if (Parcelable::class.java.isAssignableFrom(CashlessPaymentType::class.java) ||
            Serializable::class.java.isAssignableFrom(CashlessPaymentType::class.java)) {
          __cashlessPaymentType = bundle.get("torroLorType") as CashlessPaymentType?
        } else {
          throw UnsupportedOperationException(CashlessPaymentType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__cashlessPaymentType == null) {
          throw IllegalArgumentException("Argument \"torroLorType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"torroLorType\" is missing and does not have an android:defaultValue")
      }
      return FenmeRioSettingsDialogArgs(__cashlessPaymentId, __cashlessPaymentType)
    }
  }
}
