/*
 * Keeps a single shared LengthValidator built with the bounds 1 and 20.
 */
package app.ids

import validation.LengthValidator

object RangeConfig {
    val range = LengthValidator(1, 20)
}
