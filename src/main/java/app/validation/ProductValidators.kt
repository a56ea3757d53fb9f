package app.validation

import validation.SignedNumberValidator
import validation2.InputValidators

/**
 * Checks of the fields of an acceptance line: count and sale price must be positive numbers,
 * purchase and extra price may also be zero.
 */
object ProductValidators {

    private val countValidator = SignedNumberValidator(1, 20)

    private val salePriceValidator = SignedNumberValidator(1, 20)

    fun count(): SignedNumberValidator = countValidator

    fun purchasePrice(): SignedNumberValidator = InputValidators.rangeOrZeroValidator

    fun salePrice(): SignedNumberValidator = salePriceValidator

    fun extraPrice(): SignedNumberValidator = InputValidators.rangeOrZeroValidator
}
