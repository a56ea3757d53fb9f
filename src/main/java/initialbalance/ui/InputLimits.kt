/*
 * Holds shared SignedNumberValidator instances for quantity, price, count and amount input, each
 * built with the same two arguments.
 */
package initialbalance.ui

import validation.SignedNumberValidator

object InputLimits {

    val quantityLimit = SignedNumberValidator(
        1,
        20
    )

    val priceLimit = SignedNumberValidator(
        1,
        20
    )

    val countLimit = SignedNumberValidator(
        1,
        20
    )

    val amountLimit = SignedNumberValidator(
        1,
        20
    )

}
