/*
 * Builds navigation actions from the general settings screen to device and payment settings
 * destinations. Callers reach routes only through the companion factories. Each factory wraps
 * either a private data class or an ActionOnlyNavDirections around the action id. Every route that
 * takes a payment id writes it, possibly null, under torroLorId, and the two typed routes also add
 * the CashlessPaymentType under torroLorType.
 */
package kz.soldanor.trinity.settings.ui.general

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.CashlessPaymentType

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class GeneralFragmentDirections private constructor() {
    /**
     * As a data class, two instances with equal id and type are equal, so ShowScreen effects
     * wrapping them also compare equal.
     */
    private data class ToFenmeRioSettingsDialog(
        private val cashlessPaymentId: String?,
        private val cashlessPaymentType: CashlessPaymentType
    ) : NavDirections {
        override val actionId: Int = R.id.toFenmeRioSettingsDialog

        /**
         * Computed on every access, so each read returns a new Bundle; a null id is still stored
         * under its key rather than omitted.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("torroLorId", this.cashlessPaymentId)
                // The branch is picked from the declared class, not the runtime value. Java enums
                // are Serializable, so an enum type that is not Parcelable lands in the second
                // branch.
                if (Parcelable::class.java.isAssignableFrom(CashlessPaymentType::class.java)) {
                    result.putParcelable("torroLorType", this.cashlessPaymentType as
                            Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CashlessPaymentType::class.java)) {
                    result.putSerializable("torroLorType", this.cashlessPaymentType as
                            Serializable)
                } else {
                    // Reached only when the type is neither Parcelable nor Serializable, and it
                    // fires when arguments is read, not when the directions object is created.
                    throw UnsupportedOperationException(CashlessPaymentType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    /**
     * Same argument layout as ToFenmeRioSettingsDialog; only the action id differs.
     */
    private data class ToEllaTixSettingsDialog(
        private val cashlessPaymentId: String?,
        private val cashlessPaymentType: CashlessPaymentType
    ) : NavDirections {
        /**
         * Only this id separates the route from ToFenmeRioSettingsDialog, so both destinations
         * must read the same two keys.
         */
        override val actionId: Int = R.id.toEllaTixSettingsDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("torroLorId", this.cashlessPaymentId)
                if (Parcelable::class.java.isAssignableFrom(CashlessPaymentType::class.java)) {
                    result.putParcelable("torroLorType", this.cashlessPaymentType as
                            Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CashlessPaymentType::class.java)) {
                    result.putSerializable("torroLorType", this.cashlessPaymentType as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(CashlessPaymentType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    /**
     * Routes from here on carry only the id, so a destination expecting torroLorType finds no such
     * entry.
     */
    private data class ToPridaVoSettingsDialog(val cashlessPaymentId: String?) : NavDirections {
        override val actionId: Int = R.id.tokaspiSmartPosSettingsDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("torroLorId", this.cashlessPaymentId)
                return result
            }
    }

    private data class ToValteRenSettingsDialog(val cashlessPaymentId: String?) : NavDirections {
        override val actionId: Int = R.id.toValteRenSettingsDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("torroLorId", this.cashlessPaymentId)
                return result
            }
    }

    private data class ToGarvelinSettingsDialog(val cashlessPaymentId: String?) : NavDirections {
        override val actionId: Int = R.id.toGarvelinSettingsDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("torroLorId", this.cashlessPaymentId)
                return result
            }
    }

    private data class ToGarroroSettingsDialog(val cashlessPaymentId: String?) : NavDirections {
        override val actionId: Int = R.id.toGarroroSettingsDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("torroLorId", this.cashlessPaymentId)
                return result
            }
    }

    private data class ToSydeNorSettingsDialog(val cashlessPaymentId: String?) : NavDirections {
        override val actionId: Int = R.id.toSydeNorSettingsDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("torroLorId", this.cashlessPaymentId)
                return result
            }
    }

    /**
     * A null id is still put under torroLorId, so the key is always present in this bundle.
     */
    private data class ToNotIntegratedSettingsDialog(val cashlessPaymentId: String?) : NavDirections {
        override val actionId: Int = R.id.toNotIntegratedSettingsDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("torroLorId", this.cashlessPaymentId)
                return result
            }
    }

    /**
     * Each factory returns the NavDirections interface and keeps the concrete classes private;
     * which factory is called fixes the argument layout.
     */
    companion object {
        fun fenmeRioSettingsDialog(cashlessPaymentId: String?, cashlessPaymentType: CashlessPaymentType): NavDirections =
                ToFenmeRioSettingsDialog(cashlessPaymentId, cashlessPaymentType)

        fun ellaTixSettingsDialog(cashlessPaymentId: String?, cashlessPaymentType: CashlessPaymentType): NavDirections =
                ToEllaTixSettingsDialog(cashlessPaymentId, cashlessPaymentType)

        fun pridaVoSettingsDialog(cashlessPaymentId: String?): NavDirections = ToPridaVoSettingsDialog(cashlessPaymentId)

        fun valteRenSettingsDialog(cashlessPaymentId: String?): NavDirections = ToValteRenSettingsDialog(cashlessPaymentId)

        fun garvelinSettingsDialog(cashlessPaymentId: String?): NavDirections = ToGarvelinSettingsDialog(cashlessPaymentId)

        fun garroroSettingsDialog(cashlessPaymentId: String?): NavDirections = ToGarroroSettingsDialog(cashlessPaymentId)

        fun sydeNorSettingsDialog(cashlessPaymentId: String?): NavDirections = ToSydeNorSettingsDialog(cashlessPaymentId)

        fun notIntegratedSettingsDialog(cashlessPaymentId: String?): NavDirections =
                ToNotIntegratedSettingsDialog(cashlessPaymentId)

        /**
         * ActionOnlyNavDirections carries just the action id and an empty argument bundle, so this
         * and the next two destinations receive no payment id.
         */
        fun labelPrinterSettingsFragment(): NavDirections = ActionOnlyNavDirections(R.id.toLabelPrinterSettingsFragment)

        fun receiptPrinterSettingsFragment(): NavDirections = ActionOnlyNavDirections(R.id.toReceiptPrinterSettingsFragment)

        fun scalesSettingsDialog(): NavDirections = ActionOnlyNavDirections(R.id.toScalesSettingsDialog)
    }
}
