/*
 * Holds three shared validators, one numeric and two length-based, bounded by 1 to 20 and 1 to 30.
 */
package config

import validation.BoundedLengthValidator
import validation.SignedNumberValidator

object PageLimits {
    val rangeLimit = SignedNumberValidator(1, 20)
    val compactLimit = BoundedLengthValidator(1, 20)
    val extendedLimit = BoundedLengthValidator(1, 30)
}
