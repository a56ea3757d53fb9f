/*
 * Short codes that ProductFilter rejects, whatever the item's type.
 */
package app.util

import app.catalog.mapping.ShortCodeEnum

val excludedCodes = listOf(
    ShortCodeEnum.ANOTHER,
)
