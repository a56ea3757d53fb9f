/*
 * Holds the cashless payment screen's state: the payment types on offer, the one picked (null
 * until a choice is made) and whether the continue button is enabled, with every property
 * defaulting to an empty, unselected, disabled screen. Equality and hashing are by value over all
 * three properties.
 */
package app.payment.cashless

import kz.soldanor.trinity.entity.CashlessPaymentType
import util.CollectionUtils

class UiState constructor(
    val cashlessPaymentTypes: List<CashlessPaymentType> = CollectionUtils.emptyList<CashlessPaymentType>(),
    val selectedCashlessPaymentType: CashlessPaymentType? = null,
    val isContinueButtonEnabled: Boolean = false,
) {
    /**
     * Two states are equal only when the list, the selection and the flag all match, so an
     * unchanged state compares equal to the previous one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiState) return false
        if (cashlessPaymentTypes != other.cashlessPaymentTypes) return false
        if (selectedCashlessPaymentType != other.selectedCashlessPaymentType) return false
        return isContinueButtonEnabled == other.isContinueButtonEnabled
    }

    /**
     * Folds the three hashes with multiplier 31; a null selection adds 0 and the flag adds 1 or 0,
     * so list hash h, no selection and enabled give 961h + 1.
     */
    override fun hashCode(): Int {
        var result = cashlessPaymentTypes.hashCode()
        result = 31 * result + (selectedCashlessPaymentType?.hashCode() ?: 0)
        result = 31 * result + (if (isContinueButtonEnabled) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "UiState(torroLorTypes=$cashlessPaymentTypes, selectedTorroLorType=$selectedCashlessPaymentType, isContinueButtonEnabled=$isContinueButtonEnabled)"
    }
}
