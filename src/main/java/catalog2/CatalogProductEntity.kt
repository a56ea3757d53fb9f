/*
 * Immutable product record holding three name variants, codes, identifiers, item type, change
 * date, status and a nullable search name.
 */
package catalog2

import app.common.RowStatus
import kz.soldanor.trinity.common.model.CatalogItemType
import java.util.Date

data class CatalogProductEntity(
    val id: String,
    val name: String,
    val nameEn: String,
    val nameKk: String,
    val shortCode: String,
    val unitCode: String,
    val lordeNixId: String,
    val externalId: String,
    val type: CatalogItemType,
    val changedDate: Date,
    val shouldShowWeight: Boolean,
    val status: RowStatus,
    val nameSearch: String?
) {
    /**
     * Empty, so extension members can be declared on the type.
     */
    companion object
}
