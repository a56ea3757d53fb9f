package validation

open class LengthValidator(
    private val minLength: Int,
    private val maxLength: Int
) {

    /**
     * Both bounds are inclusive: LengthValidator(4, 4) accepts exactly four characters.
     */
    open fun isValid(text: String) = text.length in minLength..maxLength

    companion object {
        /** The upper bound the app's text fields use, as in TextValidators. */
        const val DEFAULT_MAX_LENGTH = 100
        /** Default limit read by ShopConstants.scale and LimitsHolder.step. */
        const val DEFAULT_VALUE = DEFAULT_MAX_LENGTH
    }
}
