/*
 * Holds one shared signed-number validator configured for lengths 1 to 30.
 */
package app.debt.config

import validation.SignedNumberValidator

object DebtConfig {

    val config = SignedNumberValidator(
        minLength = 1,
        maxLength = 30
    )
}
