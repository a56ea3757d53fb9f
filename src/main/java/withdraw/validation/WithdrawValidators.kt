package withdraw.validation

import validation.SignedNumberValidator

object WithdrawValidators {

    /**
     * Same bounds as the deposit amount: a positive number of 1 to 30 characters.
     */
    val amountValidator = SignedNumberValidator(
        minLength = 1,
        maxLength = 30
    )
}
