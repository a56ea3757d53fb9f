/*
 * Shared validator for both amount search fields, built with arguments 1 and 20.
 */
package salehistory

import validation.SignedNumberValidator

internal object AmountLimits {
    val amountRange = SignedNumberValidator(1, 20)
}
