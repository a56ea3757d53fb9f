/*
 * Shared settings: precision is a LengthValidator built with 6 and 6, and scale comes from
 * LengthValidator.DEFAULT_VALUE.
 */
package app.catalog.mapping

import validation.LengthValidator

object ShopConstants {
    val precision: LengthValidator = LengthValidator(6, 6)
    @JvmField
    val scale: Int = LengthValidator.DEFAULT_VALUE
}
