/*
 * Stored measure row holding the code, name, nameEn, nameKk and catalog type. The empty companion
 * lets other code declare extensions on MeasureEntity.Companion.
 */
package app.measure.data

import kz.soldanor.trinity.common.model.CatalogItemType

data class MeasureEntity(
    val code: String,
    val name: String,
    val nameEn: String,
    val nameKk: String,
    val type: CatalogItemType
) {
    companion object
}
